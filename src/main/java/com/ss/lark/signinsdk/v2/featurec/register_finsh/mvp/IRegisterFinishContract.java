/*
 * Groups the view and model interfaces for the screen where a user either enters the app or goes
 * on to create a team, so one presenter can be typed on both. The view shows and hides loading,
 * sets itself up from the step info, closes the page, and hands the two choices back through its
 * Delegate. The model gives the user id, both environments and the step info, and runs the
 * enter-app and after-login requests, which report through callbacks.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;

public class IRegisterFinishContract {

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {

        interface Delegate extends IViewDelegate {
            //进入应用
            void enterApp();

            //注册c端账号，没有进入会话页面，跳转到创建团队页面
            void gotoCreateTeam();
        }

        void showLoadingView();

        void hideLoadingView();

        void initRegisterView(SucBCStepInfo stepInfo);

        void finishPage();
    }

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        interface Delegate {
        }

        void setModelDelegate(Delegate delegate);

        /**
         * 获取用户id
         *
         * @return
         */
        String getUserId();

        /**
         * 获取用户的环境：userEnv
         *
         * @return
         */
        String getUserEnv();

        /**
         * 获取用户当前的环境：currentEnv
         *
         * @return
         */
        String getCurrentEnv();

        /**
         * 进入应用处理
         *
         * @param callback
         */
        void enterApp(IGetDataCallback<UserAccount> callback);

        /**
         * 登录后处理
         *
         * @param ctx
         * @param account
         * @param callback
         */
        void afterLogin(Activity ctx, UserAccount account, IAfterLoginCallback callback);

        /**
         * May return null when no step info was routed in; callers null-check it before reading
         * its fields.
         */
        SucBCStepInfo getSucBCStepInfo();
    }
}
