/*
 * Contract for the join-team QR flow: the presenter drives IModel for network and post-login work
 * and IView for dialogs and loading. The view reports user choices back through IView.Delegate,
 * which the presenter implements itself.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.GetTeamCodeInfo;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

public class ITenantCodeQrCodeContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        interface Delegate {

        }

        /**
         * TenantCodeQrcodeModel implements this as a no-op, and Delegate declares nothing.
         */
        void setModelDelegate(Delegate delegate);

        /**
         * The shown model does not forward token; it sends null in its place.
         */
        void confirmTeamCode(String token, String teamCode, IGetDataCallback<V2ResponseModel> callback);

        void joinTeamCode(String teamCode, IGetDataCallback<BaseStepData> callback);

        void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback callback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            /**
             * 返回后重新唤起扫码
             */
            void startSpot();

            /**
             * The presenter cancels the model's last request here, but only when the model is a
             * BaseModel2.
             */
            void cancelProcess();

            void joinTeamCode(String teamCode);
        }

        /**
         * qrCode is the raw scanned text that the presenter passed to confirmTeamCode.
         */
        void showJoinTenantDialog(@NonNull GetTeamCodeInfo teamCodeInfo, String qrCode);

        void showLoadingView();

        void hideLoadingView();

        void showAlertDlg(String msg);
    }
}
