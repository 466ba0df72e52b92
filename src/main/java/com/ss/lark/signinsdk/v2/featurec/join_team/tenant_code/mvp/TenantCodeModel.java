/*
 * Model for joining a team by tenant code. Network requests go through the FeatureCService
 * singleton and the after-login step goes through LoginHelper. Each handle those calls return is
 * registered with BaseModel2 through addCancelable. stepInfo is filled once from the Intent in the
 * constructor and is only read after that. A model delegate is accepted but never stored.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantCodeInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

public class TenantCodeModel extends BaseModel2 implements ITenantCodeContract.IModel {
    private static final String TAG = "TenantCodeModel";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only by Router.initParams in the constructor. Nothing else in this class writes to
     * it.
     */
    @RouterFieldAnno
    private JoinTenantCodeInfo stepInfo;

    public TenantCodeModel(Intent intent) {
        Router.initParams(this, intent);
    }

    @Override
    public void getTeamCode(String teamCode, IGetDataCallback<V2ResponseModel> callback) {
        if (PatchProxy.proxy(new Object[]{teamCode, callback}, this, changeQuickRedirect, false, 37873).isSupported) {
            return;
        }
        // An empty string is passed as the second argument, just as in joinTeam. The result
        // reaches the caller only through callback.
        addCancelable(FeatureCService.getInstance().confirmTeamCode(teamCode, "", callback));
    }

    @Override
    public void joinTeam(String teamCode, IGetDataCallback<BaseStepData> callback) {
        if (PatchProxy.proxy(new Object[]{teamCode, callback}, this, changeQuickRedirect, false, 37874).isSupported) {
            return;
        }
        addCancelable(FeatureCService.getInstance().joinTeam(teamCode, "", callback));
    }

    @Override
    public JoinTenantCodeInfo getStepInfo() {
        return stepInfo;
    }

    @Override
    public void  afterLogin(final Activity activity, UserAccount account, final IAfterLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, account, callback}, this, changeQuickRedirect, false, 37875).isSupported) {
            return;
        }
        // The handle is registered like the network calls above, so the after-login work is
        // tracked alongside them.
        addCancelable(LoginHelper.afterLogin(activity, account, callback));
    }

    @Override
    public void setModelDelegate(ITenantCodeContract.IModel.Delegate modelDelegate) {

    }
}
