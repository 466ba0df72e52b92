/*
 * Hosts the set_pwd step as an activity. onCreate sets the layout, builds the nested model from
 * the launching Intent and passes it, with a SetPasswordView, to SetPasswordPresenter. The
 * presenter's create and destroy follow the activity's lifecycle. The model keeps the step info
 * the router filled in and wraps the password request and the after-login call, registering each
 * as a cancelable on its base.
 */
package com.ss.lark.signinsdk.v2.featurec.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.login.mvp.SetPasswordView;
import com.ss.lark.signinsdk.v2.featurec.model.SetPwdStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.SetPwdData;
import com.ss.lark.signinsdk.v2.featurec.reset.mvp.SetPasswordPresenter;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterAnno;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

/**
 * The set_pwd step: the user sets a password for the account, then the server's next step is
 * routed (or the app is entered).
 */
@RouterAnno(
        name = "set_pwd"
)
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_set_password);
        // The model reads the router's parameters from getIntent() in its constructor, so stepInfo
        // is already set when the presenter's create runs.
        mPresenter = new SetPasswordPresenter(this, new SetPasswordModel(getIntent()), new SetPasswordView(this));
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Holds the step info the router passed in and sends the password through FeatureCService.
     */
    static class SetPasswordModel extends BaseModel2 implements ISetPasswordContract.IModel {
        @RouterFieldAnno
        private SetPwdStepInfo stepInfo;

        SetPasswordModel(Intent intent) {
            // Router.initParams fills the @RouterFieldAnno fields, here stepInfo, from the Intent.
            // If it sets nothing, getStepInfo returns null.
            Router.initParams(this, intent);
        }

        @Override
        public SetPwdStepInfo getStepInfo() {
            return stepInfo;
        }

        @Override
        public void setPwdFinish(String pwd, IGetDataCallback<SetPwdData> callback) {
            // The handle the request returns is registered through BaseModel2's addCancelable. The
            // outcome reaches the caller only through callback.
            addCancelable(FeatureCService.getInstance().setPwd(pwd, callback));
        }

        @Override
        public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback) {
            // The after-login work is registered the same way, so it is handled like the password
            // request.
            addCancelable(LoginHelper.afterLogin(activity, userAccount, afterLoginCallback));
        }
    }
}
