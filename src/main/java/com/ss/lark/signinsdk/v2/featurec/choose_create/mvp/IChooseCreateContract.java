/*
 * Groups the two interfaces of the choose-or-create screen's MVP split. The view renders a
 * ChooseCreateStepInfo and reports user actions through its Delegate. The model supplies the step
 * info, logs in a chosen user asynchronously and runs the after-login flow.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.ChooseCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;

public class IChooseCreateContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback callback);

        ChooseCreateStepInfo getStepInfo();

        void setModelDelegate(Delegate delegate);

        /**
         * The login result arrives through the callback rather than as a return value.
         */
        void login(User user, IGetDataCallback<UserAccount> callback);

        interface Delegate {
        }
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        void showLoadingView();

        void hideLoadingView();

        void showView(ChooseCreateStepInfo stepInfo);

        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            /**
             * ChooseCreateView passes type 1 with a tenant from the list, and type 2 with a null
             * tenant from the bottom join button.
             */
            void joinTeam(Tenant tenant, int type);

            void createTeam();

            void login(User user);
        }
    }
}
