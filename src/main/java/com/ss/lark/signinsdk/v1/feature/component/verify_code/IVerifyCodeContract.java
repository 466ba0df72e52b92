/*
 * Declares the contract for the verify-code step of sign-in. The view interface reports entered
 * codes and resend requests through its Delegate and drives what happens next, and the model
 * interface fetches and checks codes and signs in through asynchronous callbacks. The Type enum
 * chooses between the normal flow and the reset-password flow. The model reports tenant selection
 * and all-users-frozen outcomes through its own Delegate, not through the sign-in callbacks.
 */
package com.ss.lark.signinsdk.v1.feature.component.verify_code;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.UserModel;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.CheckVerifyCodeResult;
import com.ss.lark.signinsdk.v1.http.verify.code.normal.GetVerifyCodeResult;

/**
 * Holds no state; it only groups the contract types under one name.
 */
public class IVerifyCodeContract {
    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        /**
         * Implemented on the presenter side to receive user actions from the view.
         */
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void onInputFinish(Context context, String verifyCode);

            void onRegainVerifyCode(Context context);
        }

        void startCountdown();

        View getContentView(Context context);

        View getBottomZoneView(Context context);

        void showError(String containerId);

        void showFailed(String error);

        void forward();

        void go2SetPersonalIdentity(String session, String contactPoint, String userId);

        void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData);

        void login(UserAccount userAccount);

        void showSuccess(CheckVerifyCodeResult checkVerifyCodeResult, String session, String contactPoint);

        void requestFocus();

        Context getContext();
    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        void getVerifyCode(Context context, IGetDataCallback<GetVerifyCodeResult> callBack);

        void checkVerifyCode(Context context, String verifyCode, IGetDataCallback<CheckVerifyCodeResult> callBack);

        /**
         * In the implementation shown, the first callback gets the UserAccount and all errors, and
         * the second gets a UserModel. Tenant selection and frozen users go only to the Delegate
         * from setDelegate.
         */
        void login(IGetDataCallback<UserAccount> userNotActiveCall, IGetDataCallback<UserModel> loginFailedCallBack);

        void setDelegate(Delegate delegate);

        String getContactPoint();

        String getSession();

        interface Delegate {
            void onSelectTenant(SelectTenantTransferData transferData);

            void onAllUserFrozen(RegisterUsers users);
        }
    }

    public enum Type {
        UNKNOWN(0),
        NORMAL(1),
        RESET_PASSWORD(2);

        /**
         * If a Robust patch is installed, its result is returned; otherwise this behaves exactly
         * like forNumber.
         */
        public static Type valueOf(int value) {
            Object[] objects = new Object[]{new Integer(value)};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 36864);
            if (proxyResult.isSupported) {
                return (Type) proxyResult.result;
            }
            return forNumber(value);
        }

        /**
         * 1 gives NORMAL and 2 gives RESET_PASSWORD. 0, or any other number such as 7, gives
         * UNKNOWN, so the result is never null.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 1:
                    return NORMAL;
                case 2:
                    return RESET_PASSWORD;
                default:
                    return UNKNOWN;
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }
    }
}
