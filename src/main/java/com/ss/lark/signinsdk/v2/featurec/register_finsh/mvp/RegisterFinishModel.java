/*
 * Holds the step info routed in through the launching intent and serves it to the presenter. When
 * the step is missing, the user id and both environment getters return empty strings. The
 * enter-app and after-login calls pass the caller's callback on to shared helpers and register the
 * handle each helper returns through addCancelable.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp;

import android.app.Activity;
import android.content.Intent;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.SucBCStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.EnterAppUtil;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class RegisterFinishModel extends BaseModel2 implements IRegisterFinishContract.IModel {

    private static final String TAG = "EditContactPointModel";

    @RouterFieldAnno
    private SucBCStepInfo stepInfo;

    public RegisterFinishModel(Intent intent) {
        // Fills the annotated stepInfo field from the intent; if it is not set there, it stays
        // null and the getters below fall back to empty strings.
        Router.initParams(this, intent);
    }

    @Override
    public void setModelDelegate(IRegisterFinishContract.IModel.Delegate delegate) {

    }


    public String getUserId(){
        if(stepInfo == null){
            return "";
        }
        return stepInfo.userId;
    }
    public SucBCStepInfo getSucBCStepInfo() {
        return stepInfo;
    }

    public String getUserEnv(){
        if(stepInfo == null){
            return "";
        }
        return stepInfo.userEnv;
    }

    public void afterLogin(Activity ctx,UserAccount account, IAfterLoginCallback callback){
         addCancelable(LoginHelper.afterLogin(ctx,account,callback));
    }

    @Override
    public String getCurrentEnv() {

        if(stepInfo == null){
            return "";
        }
        return stepInfo.currentEnv;

    }

    @Override
    public void enterApp(IGetDataCallback<UserAccount> callback) {
        // The three ids are read at call time, so with no step all three reach EnterAppUtil as
        // empty strings.
        addCancelable(EnterAppUtil.INSTANCE.enterApp(getUserId(),getUserEnv(),getCurrentEnv(),callback));
    }


}
