/*
 * Declares the roles of the tenant-selection screen: the view reports a tapped user to its
 * Delegate, the presenter then asks the model to log in or tells the view to open
 * personal-identity setup, and the view finally gets the logged-in account or an error message.
 */
package com.ss.lark.signinsdk.v1.feature.component.tenant;

import android.content.Context;
import android.view.View;

import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

import java.util.List;

public class ISelectTenantContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        String getSession();

        UserAccount getUserAccount();

        /**
         * The result comes back through the callback, not a return value.
         */
        void login(String userId, IGetDataCallback<UserAccount> iGetDataCallback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        public interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void onItemClick(User user);
        }

        void afterLogin(UserAccount userAccount);

        View getBottomZoneView(Context context);

        View getContentView(Context context);

        Context getContext();

        void go2SetPersonalIdentity(String session, String contactPoint, String userId);

        void showError(String error);

        void showTenants(List<User> list);
    }
}
