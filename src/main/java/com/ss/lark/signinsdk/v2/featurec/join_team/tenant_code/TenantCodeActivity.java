/*
 * Hosts the join-by-tenant-code screen. onCreate inflates the layout and wires a view, a model and
 * a presenter together, and onDestroy hands teardown to the presenter before the base class runs
 * its own. The model takes its parameters from the Intent that launched the activity.
 * ActivityAgent calls mark the start and end of onCreate and onResume.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp.TenantCodeModel;
import com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp.TenantCodePresenter;
import com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.mvp.TenantCodeView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

/**
 * 通过租户码加入团队
 */
@RouterAnno(teaName = "enter_join_tenant_code", name = "join_tenant_code")
public class TenantCodeActivity extends BaseActivity<TenantCodePresenter> {

    private static final String TAG = "TenantCodeActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37870).isSupported) {
            // The end marker is still sent on the patched path, so the start trace opened above is
            // always closed.
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_tenant_code);
        initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onCreate", false);
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37871).isSupported) {
            return;
        }
        TenantCodeView tenantCodeView = new TenantCodeView(this);
        // The constructor runs Router.initParams on this Intent, which fills the model's annotated
        // stepInfo field.
        TenantCodeModel tenantCodeModel = new TenantCodeModel(getIntent());
        // mPresenter is the field inherited from BaseActivity. create() is called only after the
        // view, the model and the presenter all exist.
        mPresenter = new TenantCodePresenter(this, tenantCodeModel, tenantCodeView);
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37872).isSupported) {
            return;
        }
        // The presenter is torn down before super.onDestroy, so its cleanup runs ahead of the base
        // activity's own teardown.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }


}
