/*
 * Holds the data and requests for the dispatch-next screen. Router.initParams fills its step info
 * from the launching intent during construction. Account creation and the after-login step each
 * hand their returned handle to addCancelable from the base model.
 */
package com.ss.lark.signinsdk.v2.featurec.dispatch_next.mvp;

import android.app.Activity;
import android.content.Intent;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class DispatchNextModel extends BaseModel2 implements IDispatchNexContract.IModel {

    private static final String TAG = DispatchNextModel.class.getSimpleName();

    /**
     * Router.initParams fills this in the constructor. getStepInfo returns it as is, possibly
     * null, and the presenter checks for that.
     */
    @RouterFieldAnno
    private DispatchNextStepInfo stepInfo;

    public DispatchNextModel(Intent intent) {
        super();
        Router.initParams(this, intent);
    }

    @Override
    public void createSmallB(IGetDataCallback<V2ResponseModel<CreateAccountData>> iGetDataCallback) {
        // Calls createAccount with false, two empty strings and the constant 2. The response
        // reaches iGetDataCallback unchanged.
        addCancelable(FeatureCService.getInstance().createAccount(false, "",
                "", 2, iGetDataCallback));
    }

    @Override
    public DispatchNextStepInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void afterLogin(Activity context, UserAccount userAccount, IAfterLoginCallback callback) {
        addCancelable(LoginHelper.afterLogin(context, userAccount, callback));
    }

    @Override
    public void setModelDelegate(IDispatchNexContract.IModel.Delegate delegate) {

    }
}
