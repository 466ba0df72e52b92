/*
 * Drives the join-way screen: create() asks the model for its step info and gives it to the view,
 * and the view's Delegate sends each tapped item back to jumpByRouter. That method maps the item's
 * type to a route name and to the matching entry of stepInfo.next, converts that entry to a
 * fastjson JSONObject and starts the route with it. Every other outcome only logs an error.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantChooseInfo;
import com.ss.lark.signinsdk.v2.router.Router;

public class TenantJoinWayPresenter extends BasePresenter<ITenantJoinWayContract.IModel, ITenantJoinWayContract.IView, ITenantJoinWayContract.IView.Delegate> {

    private static final String TAG = "TenantCodePresenter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the context for Router.start; the activity passes itself.
     */
    private Context mContext;

    public TenantJoinWayPresenter(Context context, ITenantJoinWayContract.IModel model, ITenantJoinWayContract.IView view) {
        super(model, view);
        mContext = context;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37818).isSupported) {
            return;
        }
        // super.create() runs before init. init's showView writes into widgets that
        // TenantJoinWayView looks up in its own create(), so the view must be created before init.
        super.create();
        init();
    }

    @Override
    public ITenantJoinWayContract.IView.Delegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37819);
        if (result.isSupported) {
            return (ITenantJoinWayContract.IView.Delegate) result.result;
        }
        // A new inner Delegate is made on each call; because it is non-static, it forwards to this
        // presenter's jumpByRouter.
        return new Delegate();
    }

    public class Delegate implements ITenantJoinWayContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void jumpByType(JoinTenantChooseInfo.Item type) {
            if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37823).isSupported) {
                return;
            }
            jumpByRouter(type);
        }
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37820).isSupported) {
            return;
        }
        ITenantJoinWayContract.IModel model = getModel();
        // A null step info is still passed on, and showView returns early for it.
        if (model != null && getView() != null) {
            getView().showView(model.getStepInfo());
        }
    }


    private void jumpByRouter(JoinTenantChooseInfo.Item item){
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37821).isSupported) {
            return;
        }
        if (item == null) {
            LogUpload.e(TAG, "current item is empty", null);
            return;
        }

        JoinTenantChooseInfo stepInfo = getModel().getStepInfo();

        // Both targets live in stepInfo.next, so with no next there is nothing to open.
        if (stepInfo != null && stepInfo.next != null) {
            JoinTenantChooseInfo.Next next = stepInfo.next;
            String router = "";
            Object json = null;
            // Example: type 1 sends the scan-QR click event, picks the route join_tenant_scan and
            // converts next.joinTenantScan. Any type other than 0 or 1 leaves json null, so after
            // the first error the parse error below is logged too and no route starts.
            switch (item.type) {
                case 0:
                    LoginHitPointHelper.sendJoinTenantClickEnterTeamCode();
                    router = "join_tenant_code";
                    json = JSON.toJSON(next.joinTenantCode);
                    break;
                case 1:
                    LoginHitPointHelper.sendJoinTenantClickScanQrcode();
                    router = "join_tenant_scan";
                    json = JSON.toJSON(next.joinTenantScan);
                    break;
                default:
                    LogUpload.e(TAG, "jumpByRouter error", null);
                    break;
            }

            // fastjson returns null for a null entry, so a missing joinTenantCode or
            // joinTenantScan ends here as a parse error instead of starting the route.
            if (json != null && json instanceof JSONObject) {
                Router.start(mContext, router, (JSONObject) json, null);
            } else {
                LogUpload.e(TAG, "parse reset json error", null);
            }

        } else {
            LogUpload.e(TAG, "stepInfo is empty", null);
        }

    }
}
