/*
 * Declares the MVP contract for confirming a user's identity with a password. The model holds the
 * verification step info, sends the password for checking and runs post-login work; results come
 * back through callbacks rather than return values. The view shows the verify screen, clears input
 * and toggles loading. The view's delegate carries input events back: each text change, confirm
 * with the typed password, and reset.
 */
package com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyPwdData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

/**
 * 通过密码进行身份验证 MVP
 */
public class IInputPwdContract {
    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {

        /**
         * Declares no methods, so a model has nothing to call on the delegate it is given.
         */
        interface Delegate {
        }

        void setModelDelegate(Delegate delegate);

        VerifyIdentityStepInfo getVerifyStepInfo();

        void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback);

        /**
         * 调用验证接口验证密码
         * @param pwd 密码
         * @param callback 结果
         */
        void verifyPwd(String pwd, IGetDataCallback<V2ResponseModel<VerifyPwdData>> callback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        interface Delegate extends IViewDelegate {

            /**
             * 输入的密码的合法校验，通过校验后才能点击Next进行下一步
             * @param pwd 密码
             * @return 是否合法
             */
            boolean onPwdInputChange(String pwd);

            /**
             * 点击回车，即"下一步"
             */
            void onBtnConfirm(String pwd);

            /**
             * 点击清空图标重新输入
             */
            void resetPwd();
        }

        /**
         * The two flags let the caller show the screen with the tip hidden or the input disabled,
         * independently of the step data.
         */
        void showVerifyView(VerifyIdentityStepInfo.VerifyIdentifyBean verifyIdentifyBean, boolean visibleTip, boolean enableInput);

        void clearPwd();

        void showLoadingView();

        void hideLoadingView();
    }
}
