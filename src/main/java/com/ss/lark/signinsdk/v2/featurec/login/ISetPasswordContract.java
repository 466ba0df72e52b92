package com.ss.lark.signinsdk.v2.featurec.login;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.SetPwdStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.responese.SetPwdData;

/**
 * Set-password step (set_pwd): the model sends the new password and runs the after-login step;
 * the view shows the step's texts and reports the password the user finished with.
 */
public class ISetPasswordContract {

    public interface IModel extends com.ss.lark.signinsdk.base.mvp.IModel {
        SetPwdStepInfo getStepInfo();

        void setPwdFinish(String pwd, IGetDataCallback<SetPwdData> callback);

        void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback);
    }

    public interface IView extends com.ss.lark.signinsdk.base.mvp.IView<IView.Delegate> {
        interface Delegate extends com.ss.lark.signinsdk.base.mvp.IView.IViewDelegate {
            void clickFinish(String pwd);
        }

        void initView(SetPwdStepInfo nextStep);

        void showLoadingView();

        void hideLoadingView();

        void showCommonToast(String content);
    }
}
