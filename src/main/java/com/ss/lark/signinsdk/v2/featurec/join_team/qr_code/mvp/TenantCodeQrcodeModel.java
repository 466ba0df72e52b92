/*
 * Model for the join-team QR flow that forwards team-code confirmation and joining to the
 * FeatureCService singleton, and post-login setup to LoginHelper. Every call passes its callback
 * straight through and registers the returned handle with addCancelable from BaseModel2. The
 * presenter calls cancelLastRequest on this same base when the user cancels, and calls destroy on
 * the model when the scanner activity is destroyed.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;

public class TenantCodeQrcodeModel extends BaseModel2 implements ITenantCodeQrCodeContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TenantCodeModel";

    /**
     * The delegate is ignored, so nothing is stored or called back through it.
     */
    @Override
    public void setModelDelegate(Delegate delegate) {

    }

    @Override
    public void confirmTeamCode(String token, String teamCode, IGetDataCallback<V2ResponseModel> callback) {
        if (PatchProxy.proxy(new Object[]{token, teamCode, callback}, this, changeQuickRedirect, false, 37839).isSupported) {
            return;
        }

        // The token parameter is not forwarded; null goes to the service in its place.
        addCancelable(
                FeatureCService.getInstance().confirmTeamCode(null, teamCode, callback));
    }

    @Override
    public void joinTeamCode(String teamCode, IGetDataCallback<BaseStepData> callback) {
        if (PatchProxy.proxy(new Object[]{teamCode, callback}, this, changeQuickRedirect, false, 37840).isSupported) {
            return;
        }

        // The first argument is null here as well; only the scanned team code is sent.
        addCancelable(
                FeatureCService.getInstance().joinTeam(null, teamCode, callback));
    }

    @Override
    public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, userAccount, callback}, this, changeQuickRedirect, false, 37841).isSupported) {
            return;
        }

        // The login helper's handle is tracked through addCancelable the same way as the network
        // calls.
        addCancelable(
                LoginHelper.afterLogin(activity, userAccount, callback)
        );
    }
}
