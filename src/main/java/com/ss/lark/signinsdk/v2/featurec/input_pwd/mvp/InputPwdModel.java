/*
 * Backs the password verification screen with the step info supplied at construction and forwards
 * work to shared helpers. Password checks go to the FeatureCService singleton, and post-login work
 * goes to LoginHelper. The handle each returns is registered through addCancelable from
 * BaseModel2, tying pending requests to this model.
 */
package com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp;

import android.app.Activity;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyPwdData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;

public class InputPwdModel extends BaseModel2 implements IInputPwdContract.IModel {

    private VerifyIdentityStepInfo verifyIdentifyBean;

    public InputPwdModel(VerifyIdentityStepInfo verifyIdentifyBean) {
        this.verifyIdentifyBean = verifyIdentifyBean;
    }

    /**
     * Stores nothing, since the Delegate interface declares no callbacks for this model to invoke.
     */
    @Override
    public void setModelDelegate(Delegate delegate) {

    }

    @Override
    public VerifyIdentityStepInfo getVerifyStepInfo() {
        // Returns the same reference given to the constructor, so it is null if the model was
        // built with null.
        return verifyIdentifyBean;
    }

    @Override
    public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback) {
        addCancelable(LoginHelper.afterLogin(activity, userAccount, afterLoginCallback));
    }

    @Override
    public void verifyPwd(String pwd, IGetDataCallback<V2ResponseModel<VerifyPwdData>> callback) {
        // Returns immediately; the verification outcome reaches the caller only through the
        // callback.
        addCancelable(FeatureCService.getInstance().verifyPwd(pwd, callback));
    }
}
