/*
 * Shows the registration-finished screen, reached through the router entry named in the
 * annotation. onCreate sets the layout and then builds the view, a model read from the launching
 * Intent, and a presenter that links them. The presenter's create and destroy follow the
 * Activity's onCreate and onDestroy. Field binding is handed to the view through a dependency
 * object, so the view's fields are bound against this Activity's layout. ActivityAgent trace calls
 * mark where onCreate and onResume start and end.
 */
package com.ss.lark.signinsdk.v2.featurec.register_finsh;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp.RegisterFinishModel;
import com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp.RegisterFinishPresenter;
import com.ss.lark.signinsdk.v2.featurec.register_finsh.mvp.RegisterFinishView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

/**
 * 注册完成页
 */
@RouterAnno(
        name = "success_c",
        teaName = "register_enter_account_success"
)
public class RegisterFinishActivity extends BaseActivity {

    private static final String TAG = "RegisterFinishActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    private RegisterFinishPresenter mPresenter;
    /**
     * Passed to the view so it can ask for its fields to be bound; ButterKnife.bind(view,
     * activity) fills the view's annotated fields from this Activity's content views.
     */
    private RegisterFinishView.ViewDependency mDependency = new RegisterFinishView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void injectView(RegisterFinishView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38161).isSupported) {
                return;
            }
            ButterKnife.bind(view, RegisterFinishActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity", "onCreate",
                true);
        // The trace end is recorded before returning early, so the start and end markers still
        // come in pairs when a patch handles onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38158).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity", "onCreate",
                    false);
            return;
        }
        super.onCreate(savedInstanceState);
        LogUpload.i(TAG, "enter", "");
        // The layout must be set before initMVP, because binding the view looks up its widgets in
        // this content.
        setContentView(R.layout.signin_sdk_activity_register_finish);
        initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity", "onCreate",
                false);
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38159).isSupported) {
            return;
        }
        RegisterFinishView view = new RegisterFinishView(this, mDependency);
        // The model takes its data from the Intent that started this screen.
        RegisterFinishModel model = new RegisterFinishModel(getIntent());
        mPresenter = new RegisterFinishPresenter(this, model, view);
        // The presenter starts only after the view and model exist, since it receives both in its
        // constructor.
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38160).isSupported) {
            return;
        }
        // The presenter is torn down before the Activity's own onDestroy runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_finsh.RegisterFinishActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
