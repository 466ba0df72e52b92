/*
 * Declares the contracts for the view and the model of the join-by-tenant-code screen, with a
 * presenter placed between them. The view shows step info, a wrong-code dialog, loading state and
 * a join confirmation. It reports user input back through its Delegate: a typed code, a join
 * confirmation, or a switch to QR. The model looks up team-code info, joins a team, exposes the
 * step info and runs the after-login step. Its Delegate declares no methods.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

public class ITenantCodeContract {
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void showView(JoinTenantCodeInfo stepInfo);

        void showWrongTeamCodeDialog(String wrongTips);

        void showLoadingView();

        void hideLoadingView();

        void showJoinTeamDialog(GetTeamCodeInfo info);

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void getTeamCode(String text);

            void joinTeam(String teamCode);

            void changeToQr();
        }

    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        void getTeamCode(String teamCode, IGetDataCallback<V2ResponseModel> callback);

        void joinTeam(String teamCode, IGetDataCallback<BaseStepData> callback);

        JoinTenantCodeInfo getStepInfo();

        void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback callback);

        void setModelDelegate(Delegate modelDelegate);

        interface Delegate {

        }
    }
}
