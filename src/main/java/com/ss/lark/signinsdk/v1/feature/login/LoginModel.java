/*
 * Implements the login model around an OAuth signin helper built from the activity. Each authLogin
 * call wraps the caller's callback in a UI callback and registers that wrapper with the base
 * model's callback manager before starting the signin.
 */
package com.ss.lark.signinsdk.v1.feature.login;

import android.app.Activity;

import com.ss.lark.signinsdk.account.OAuthSignin;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.callback.UIGetDataCallback;
import com.ss.lark.signinsdk.base.mvp.BaseModel;

public class LoginModel extends BaseModel implements ILoginContract.IModel {

    private OAuthSignin oAuthSignin;

    public LoginModel(Activity activity) {
        oAuthSignin = new OAuthSignin(activity);
    }

    @Override
    public void authLogin(IGetDataCallback<Boolean> callback) {
        UIGetDataCallback<Boolean> uiCallback = new UIGetDataCallback<>(callback);
        getCallbackManager().add(uiCallback);
        oAuthSignin.signin(uiCallback);
    }
}
