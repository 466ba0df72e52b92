/*
 * Declares how the create-team screen's view, its delegate and its model work together. The view
 * shows a TenantCreateStepInfo, switches forced creation, and shows a success window and a loading
 * state. It forwards input checks, team creation, skipping and entering the app to its Delegate.
 * The model supplies step data, environment values and an email regex setting. It also runs team
 * creation, entering the app and the after-login step, and reports each result asynchronously
 * through a callback.
 */
package com.ss.lark.signinsdk.v2.featurec.create_team.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.TenantCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

public class ICreateTeamContract {

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        void showView(TenantCreateStepInfo stepInfo);

        void forceCreate(boolean isForceCreate);

        void showCreateSucWindow(SucBCStepInfo stepInfo);

        void showLoadingView();

        void hideLoadingView();

        void finishPage();

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

            boolean inputInfo(String team, String userName);

            void createTeam(String team, String userName);

            void jumpToc();

            void enterApp(String token, String userName, String currentUserEnv);
        }
    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        TenantCreateStepInfo getStepInfo();

        boolean forceCreate();

        /**
         * The account or an error arrives later through callback, not as a return value.
         */
        void enterApp(String token, String userId, String currentUserEnv, IGetDataCallback<UserAccount> callback);

        void createTeam(String team, String userName, IGetDataCallback<V2ResponseModel<CreateAccountData>> iGetDataCallback);

        void afterLogin(Activity context, UserAccount userAccount, IAfterLoginCallback callback);

        String getUserId();

        String getInputUserEnv();
        String getInputCurrentUserEnv();

        String getConfigEmailRegex();

        void setModelDelegate(Delegate delegate);

        /**
         * Has no methods, so setModelDelegate gives the model no way to call back into its owner.
         */
        interface Delegate {

        }
    }
}
