/*
 * Runs the registration step where the user enters a mobile number or email. onCreate sets the
 * layout and then builds the screen's parts in order: a view, a model filled from the launching
 * Intent, and a presenter that is then started. Back presses go to the view first, and the
 * activity handles them only if the view does not. On destroy the presenter is torn down before
 * the activity. Each overridden method first asks PatchProxy whether a patch handles the call, and
 * returns at once if it does.
 */
package com.ss.lark.signinsdk.v2.featurec.register_input;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.register_input.mvp.RegisterInputModel;
import com.ss.lark.signinsdk.v2.featurec.register_input.mvp.RegisterInputPresenter;
import com.ss.lark.signinsdk.v2.featurec.register_input.mvp.RegisterInputView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

/**
 * Registers this activity with the router under the name "register", along with a second teaName
 * value.
 */
@RouterAnno(name = "register", teaName = "register_enter_account_input")
public class RegisterInputActivity extends BaseActivity<RegisterInputPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until initMVP runs, which is why onBackPressed checks it for null.
     */
    private RegisterInputView view = null;
    /**
     * Handed to the view so it can ask the activity to bind its widgets.
     */
    private RegisterInputView.ViewDependency mDependency = new RegisterInputView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void injectView(RegisterInputView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38193).isSupported) {
                return;
            }
            // ButterKnife looks the widgets up in this activity's content, so setContentView must
            // have run before this binding finds anything.
            ButterKnife.bind(view, RegisterInputActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity", "onCreate",
                true);
        // The early-return path also closes the onCreate trace, so every start marker has a
        // matching end marker.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38189).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity", "onCreate",
                    false);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout goes in before initMVP, so the view's bindings can resolve against it.
        setContentView(R.layout.signin_sdk_activity_register_input);
        initMVP();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity", "onCreate",
                false);
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38190).isSupported) {
            return;
        }
        // The view and model must exist before the presenter, because its constructor takes both;
        // create() is called only once all three are wired.
        view = new RegisterInputView(this, mDependency);
        RegisterInputModel model = new RegisterInputModel(getIntent());
        mPresenter = new RegisterInputPresenter(this, model, view);
        mPresenter.create();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38191).isSupported) {
            return;
        }
        // When the view consumes the press, super is skipped and the activity stays open.
        if (view != null && view.onBackPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38192).isSupported) {
            return;
        }
        // The presenter is released while the activity is still alive, before super.onDestroy
        // runs.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
