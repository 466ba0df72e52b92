/*
 * Defines the contracts for the password-entry step of sign-in. The view reads the typed password,
 * shows results and opens follow-up steps, and its Delegate reports the forgot-password tap. The
 * model holds the contact point, region code, phone flag and session, runs the login and the
 * forgot-password code request, and reports tenant selection and all-frozen accounts through its
 * own Delegate rather than through login's callbacks.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.input;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.UserModel;

public class IInputPasswordContract {

    /**
     * The navigation methods take plain values, so the implementer decides how to pack them for
     * the next step.
     */
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        Context getContext();
        void showToast(@StringRes int resId);
        View getContentView(Context context);
        View getBottomZoneView(Context context);
        String getPassword();
        void showSuccess(UserAccount userAccount);
        void showFailed(String message);
        void requestFocus();
        void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData);
        void go2VerifyCode(Bundle extra);
        void go2SetPersonalIdentity(String session, String contactPoint, String userId);
        void go2ForgetPassword(String session, String contactPoint, boolean isPhoneNumber, String regionCode);
        void enableForgetPswBtn();
        void changeStatus(int loginStatus);

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void onForgetPasswordClick(Context context);
        }
    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        void setDelegate(Delegate delegate);
        String getContactPoint();
        boolean isPhoneNumber();
        String getRegionCode();
        String getSession();
        /**
         * In the implementation, a finished sign-in goes to userAccountCallback, a required second
         * check goes to secondCheckCallback as a Bundle, and an active-user result goes to
         * activeUserCheckCallback.
         */
        void login(Context context, String password, IGetDataCallback<UserAccount> userAccountCallback, IGetDataCallback<Bundle> secondCheckCallback, IGetDataCallback<UserModel> activeUserCheckCallback);
        void getVerifyCodeForForgetPwd(Context context, IGetDataCallback<Bundle> iGetDataCallback);

        /**
         * The model calls these on the main thread, and only when a delegate has been set.
         */
        interface Delegate {
            void onSelectTenants(SelectTenantTransferData transferData);
            void onAllUserFrozen(RegisterUsers users);
        }
    }
}
