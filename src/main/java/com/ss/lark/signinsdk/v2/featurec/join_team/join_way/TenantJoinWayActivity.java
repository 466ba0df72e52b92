/*
 * Hosts the join-team choice screen registered under the route name join_tenant. It inflates the
 * layout, then builds three parts: a TenantJoinWayView bound to this activity, a
 * TenantJoinWayModel read from the launching intent, and a TenantJoinWayPresenter that links them,
 * and the presenter is torn down with the activity. onCreate, initMVP and onDestroy first offer
 * the call to PatchProxy and skip their own body when a patch reports that it handled it.
 * ActivityAgent.onTrace marks the start and end of onCreate and onResume.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.join_way;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp.TenantJoinWayModel;
import com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp.TenantJoinWayPresenter;
import com.ss.lark.signinsdk.v2.featurec.join_team.join_way.mvp.TenantJoinWayView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "join_tenant", teaName = "enter_join_tenant")
public class TenantJoinWayActivity extends BaseActivity<TenantJoinWayPresenter> {

    private static final String TAG = "TenantCodeActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity", "onCreate",
                true);
        // When a patch takes over onCreate, the end trace is still recorded before returning, so
        // the start and end marks stay paired.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37815).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity",
                    "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initMVP, because the view's widgets are looked up by id
        // from this layout.
        setContentView(R.layout.signin_sdk_activity_tenant_join_way);
        initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity", "onCreate",
                false);
    }

    /**
     * 此方法必须在 super.onCreate 之后, 不要改动此方法的调用位置
     */
    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37816).isSupported) {
            return;
        }
        TenantJoinWayView view = new TenantJoinWayView(this);
        // The model takes its step info from the intent that opened this activity.
        TenantJoinWayModel model = new TenantJoinWayModel(getIntent());
        mPresenter = new TenantJoinWayPresenter(this, model, view);
        // Nothing is shown until this call, because create is where the presenter hands the
        // model's step info to the view.
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37817).isSupported) {
            return;
        }
        // mPresenter is the instance built in initMVP, and it is released before super.onDestroy
        // runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
