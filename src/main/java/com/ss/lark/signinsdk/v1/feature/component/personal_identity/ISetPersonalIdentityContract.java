/*
 * Declares the two contracts behind the screen where a user sets a personal name during sign-in.
 * The model keeps the session and contact point, sends the entered name, and signs in, either with
 * the session alone or with the session plus a user id. The view supplies the entered name and
 * content views, shows success, failure, toasts and load status, and can hand off to tenant
 * selection. The outer class holds nothing besides these nested interfaces.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;

public class ISetPersonalIdentityContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        /**
         * 使用Session登录，需要选择租户时回调selectTenantcallback
         */
        void signIn(Context context, IGetDataCallback<UserAccount> callback, IGetDataCallback<SelectTenantTransferData> selectTenantcallback);

        /**
         * 使用Session和用户ID登录
         */
        void loginForSelectTenant(IGetDataCallback<UserAccount> callback);

        /**
         * 设置用户名
         */
        void setName(String userName, IGetDataCallback<Boolean> callback);


        /**
         * Read-only access to values the model was built with, so callers can forward them;
         * go2SelectTenant takes the same session and contact point pair.
         */
        String getSession();

        String getContactPoint();
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        Context getContext();

        View getContentView(Context context);

        View getBottomZoneView(Context context);

        void showSuccess(UserAccount userAccount);

        void showFailed(String errorMsg);

        /**
         * 显示Toast
         *
         * @param resId 字符串资源
         */
        void showToast(@StringRes int resId);

        /**
         * 添加/更新 加载Loading
         */
        void changeStatus(int loadStatus);

        void finish();

        /**
         * Carries the tenant choice data together with the session and contact point it belongs
         * to.
         */
        void go2SelectTenant(String session, String contactPoint, SelectTenantTransferData transferData);

        /**
         * 获取用户名
         */
        String getName();

        /**
         * Adds no callbacks of its own beyond the base delegate.
         */
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
        }
    }
}
