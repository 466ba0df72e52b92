/*
 * Model for the name-entry step. It reads its step info from the launching intent and turns
 * presenter requests into network or after-login calls. Each request's cancelable handle is passed
 * to addCancelable from the base model.
 */
package com.ss.lark.signinsdk.v2.featurec.setname.mvp;

import android.app.Activity;
import android.content.Intent;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.CreateAccountData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

/**
 * 输入姓名步骤 数据处理
 */

public class SetNameModel extends BaseModel2 implements ISetNameContract.IModel {

    private final static String TAG = "SetNameModel";

    /**
     * Filled in from the intent by Router.initParams in the constructor. It may be null if nothing
     * was injected, and setName allows for that.
     */
    @RouterFieldAnno
    private SetNameStepInfo stepInfo;

    public SetNameModel(Intent intent){

        // Must run before anything reads stepInfo, because this call is what fills the annotated
        // field.
        Router.initParams(this, intent);
    }


    @Override
    public void setModelDelegate(ISetNameContract.IModel.Delegate delegate) {

    }

    @Override
    public void setName(String name, IGetDataCallback<BaseStepData> iGetDataCallback) {
        // If step info is missing, type 0 and an empty tenant id are sent. The gap is logged, but
        // the request still goes out.
        int type = 0;
        String tenantId = "";
        if (stepInfo != null) {
            type = stepInfo.type;
            tenantId = stepInfo.tenantId;
        } else {
            LogUpload.e(TAG, "empty SetNameStepInfo", null);
        }

        addCancelable(FeatureCService.getInstance().setName(name, type, tenantId, iGetDataCallback));
    }

    @Override
    public SetNameStepInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback iAfterLoginCallback) {
        addCancelable(LoginHelper.afterLogin(activity, account, iAfterLoginCallback));
    }

    @Override
    public void createSmallB(IGetDataCallback<V2ResponseModel<CreateAccountData>> iGetDataCallback) {
        // All arguments are fixed: false, two empty strings and 2. Neither stepInfo nor the
        // entered name is used for this request.
        addCancelable(FeatureCService.getInstance().createAccount(false, "", "",
                2, iGetDataCallback));
    }

    @Override
    public void afterLogin2(Activity activity, UserAccount account, IAfterLoginCallback iAfterLoginCallback) {
        // Does the same as afterLogin; both hand the activity, account and callback to
        // LoginHelper.afterLogin.
        addCancelable(LoginHelper.afterLogin(activity, account, iAfterLoginCallback));
    }
}
