/*
 * Declares the model and view contracts for the sign-in verification-code screen, so a presenter
 * can fetch and check codes through IModel and drive the page through IView. Each view reports
 * user actions back through its Delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.verify_code.mvp;

import android.app.Activity;
import android.content.Context;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.ApplyCodeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyCodeData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

public class LoginVerifyCodeContract {

    /**
     * Network calls report their outcome through IGetDataCallback wrapped in V2ResponseModel, not
     * by return value.
     */
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * Declares no methods, so setModelDelegate currently gives the model nothing to call.
         */
        interface Delegate {
        }

        void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback);

        void applyCode(IGetDataCallback<V2ResponseModel<ApplyCodeData>> callback);

        boolean enableChange();

        VerifyIdentityStepInfo.VerifyIdentifyBean getVerifyBean();

        boolean isRegisterProcess();

        void setModelDelegate(Delegate delegate);

        /**
         * Sends the entered code; the result arrives asynchronously in the callback.
         */
        void verifyCode(String code, IGetDataCallback<V2ResponseModel<VerifyCodeData>> callback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        /**
         * Implemented by the presenter and called by the view when the user confirms, edits or
         * asks again for a code.
         */
        public interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void btnConfirm(String code);

            String getVerifyTips();

            void onRegainVerifyCode();

            void onVertifyCodeChange(String code);
        }

        void clearVerifyCode();

        void finishPage();

        Context getContext();

        void hideLoadingView();

        void showExpireTime(int expireTime);

        void showLoadingView();

        void showToast(String message);

        /**
         * enableChange is passed through from the model's enableChange.
         */
        void showVerifyView(VerifyIdentityStepInfo.VerifyIdentifyBean verifyIdentifyBean, boolean enableChange);

        void startCountdown();
    }
}
