/*
 * Supplies the data and network calls for the official-email step. The constructor fills stepInfo
 * from the launching Intent through Router. Each request is then handed to addCancelable, which
 * ties its cancelable handle to this model.
 */
package com.ss.lark.signinsdk.v2.featurec.official_email.mvp;

import android.app.Activity;
import android.content.Intent;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.OfficialEmailStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class OfficialEmailModel extends BaseModel2 implements IOfficialEmailContract.IModel {
    /**
     * Router.initParams fills this from the Intent in the constructor. It is not set anywhere
     * else, so getStepInfo returns whatever the Intent carried.
     */
    @RouterFieldAnno
    private OfficialEmailStepInfo stepInfo;

    private static final String TAG = "OfficialEmailModel";

    public OfficialEmailModel(Intent intent) {
        Router.initParams(this, intent);
    }

    /**
     * The delegate is ignored, since the contract's Delegate declares nothing to call.
     */
    @Override
    public void setModelDelegate(IOfficialEmailContract.IModel.Delegate modelDelegate) {

    }

    @Override
    public void joinTeamEmail(String tenantId, IGetDataCallback<BaseStepData> callback) {
        // The callback runs through FeatureCService; only the returned cancelable is kept here.
        addCancelable(FeatureCService.getInstance().joinEmailTeam(tenantId, callback));
    }

    @Override
    public OfficialEmailStepInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void afterLogin(Activity activity, UserAccount account, IAfterLoginCallback afterLoginCallback) {
        // Login completion is passed on to LoginHelper, and its handle is kept with the other
        // requests.
        addCancelable(LoginHelper.afterLogin(activity, account, afterLoginCallback));
    }
}
