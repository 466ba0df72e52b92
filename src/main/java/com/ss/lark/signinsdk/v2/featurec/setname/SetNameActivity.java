/*
 * Screen registered with the router as "set_name". onCreate sets the layout, builds a SetNameModel
 * from the launching intent, wraps it with a SetNameView in a SetNamePresenter and calls create on
 * that presenter. The model is made lazily and then reused, so initMVP and the page-enter
 * statistics read the same instance. The presenter is destroyed before the base onDestroy runs.
 */
package com.ss.lark.signinsdk.v2.featurec.setname;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.v2.featurec.model.SetNameStepInfo;
import com.ss.lark.signinsdk.v2.featurec.setname.mvp.SetNameModel;
import com.ss.lark.signinsdk.v2.featurec.setname.mvp.SetNamePresenter;
import com.ss.lark.signinsdk.v2.featurec.setname.mvp.SetNameView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(
        name = "set_name"
)
public class SetNameActivity extends BaseActivity<SetNamePresenter> {
    private static final String TAG = "SetNameActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SetNameModel mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start is recorded before the patch check, so the early-return path also
        // records the matching end marker.
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38286).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set before initMVP builds the view wrapper around this activity.
        this.setContentView(R.layout.signin_sdk_activity_set_name);
        this.initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onCreate", false);
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38287).isSupported) {
            return;
        }
        SetNameView view = new SetNameView(this);
        // Keeps the model that getModel creates, or reuses the one it already made.
        this.mModel = this.getModel();
        this.mPresenter = new SetNamePresenter(this, this.mModel, view);
        // The presenter does its setup in create, so building it alone is not enough.
        this.mPresenter.create();
    }

    private SetNameModel getModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38288);
        if (result.isSupported) {
            return (SetNameModel) result.result;
        }
        // Built from getIntent() on first use, so the step info comes from the intent that started
        // the screen.
        if (this.mModel == null) {
            this.mModel = new SetNameModel(this.getIntent());
        }

        return this.mModel;
    }

    @Override
    public void onStatisticsPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38289).isSupported) {
            return;
        }
        SetNameStepInfo stepInfo = this.getModel().getStepInfo();
        // No page-enter event is sent when the model has no step info; otherwise its type goes
        // with the event.
        if (stepInfo != null) {
            LoginHitPointHelper.sendEnterSetNamePage(stepInfo.type);
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38290).isSupported) {
            return;
        }
        // mPresenter is assigned only in initMVP, so this call relies on onCreate having got past
        // the patch check.
        this.mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
