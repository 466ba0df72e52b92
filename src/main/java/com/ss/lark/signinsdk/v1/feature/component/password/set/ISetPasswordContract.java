/*
 * Defines the contract between the set-password model and view, plus the mode enum. The model
 * sends the new password, reports through four callbacks (one per sign-in outcome) and exposes its
 * session. The view supplies the typed password and its content views, and shows status, toasts,
 * failure or success or moves on to the next step. Type maps codes 1 and 2 to the set and reset
 * modes and any other code to UNKNOWN.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.set;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v1.http.account.UserModel;

public class ISetPasswordContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        /**
         * Each callback matches one outcome of the sign-in that follows a successful password set;
         * errors from either request arrive on signInCallback.
         */
        void setPassword(String pwd,
                         IGetDataCallback<UserAccount> signInCallback,
                         IGetDataCallback<UserModel> activeUserCallback,
                         IGetDataCallback<RegisterUsers> frozenUsersCallback,
                         IGetDataCallback<SelectTenantTransferData> selectTenantCallback);

        String getSession();
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {

        }

        Context getContext();

        View getContentView(Context context);

        View getBottomZoneView(Context context);

        void requestFocus();

        String getPassword();

        void showToast(@StringRes int stringId);

        void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData data);

        void go2SetPersonalIdentity(String session, String userId, String contactPoint);

        void changeStatus(int status);

        void showFailed(String errMsg);

        void showSuccess(UserAccount account);
    }

    public enum Type {
        UNKNOWN(0), SET_PASSWORD(1), RESET_PASSWORD(2);

        public static ChangeQuickRedirect changeQuickRedirect;

        private int value = 0;

        Type(int value) {
            this.value = value;
        }

        /**
         * Overloads the enum's built-in valueOf(String); unless a hot patch supplies the result,
         * it defers to forNumber.
         */
        public static Type valueOf(int value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 36691);
            if (proxyResult.isSupported) {
                return (Type) proxyResult.result;
            }
            return forNumber(value);
        }

        /**
         * Example: 2 gives RESET_PASSWORD, while 0, a negative or any unlisted number gives
         * UNKNOWN, so this never returns null.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 1:
                    return SET_PASSWORD;
                case 2:
                    return RESET_PASSWORD;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Returns the code given to the constructor, so forNumber(t.getNumber()) yields t for
         * every constant, including UNKNOWN with 0.
         */
        public int getNumber() {
            return value;
        }
    }

}
