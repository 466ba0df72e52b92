/*
 * Screen for choosing an existing account or creating a new one, wired as model-view-presenter.
 * onCreate sets the layout, then initMVP builds a view over this activity and a model from the
 * launching Intent, hands both to a presenter and starts it. onDestroy tears the presenter down
 * before the activity itself is destroyed. onCreate, initMVP and onDestroy first ask a patch
 * proxy, returning early if it handles the call. onCreate, onResume and onWindowFocusChanged
 * report to a tracing agent.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.choose_create.mvp.ChooseCreateModel;
import com.ss.lark.signinsdk.v2.featurec.choose_create.mvp.ChooseCreatePresenter;
import com.ss.lark.signinsdk.v2.featurec.choose_create.mvp.ChooseCreateView;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "choose_or_create", teaName = "register_enter_select_user")
public class ChooseCreateActivity extends BaseActivity<ChooseCreatePresenter> {
    private static final String TAG = "ChooseCreateActivity";
    /**
     * Static hook read by each PatchProxy.proxy call in this class; each call passes its own
     * numeric method id alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity", "onCreate", true);
        // a hot-fix patch may replace this method
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37578).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity", "onCreate",
                    false);
            // The trace end is reported before this early return so the start marker above is
            // still paired with an end.
            return;
        }
        super.onCreate(savedInstanceState);

        // The layout is set before initMVP so it exists by the time the view and presenter are
        // built.
        setContentView(R.layout.signin_sdk_activity_choose_acount);
        initMVP();

        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity", "onCreate", false);
    }

    private void initMVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37579).isSupported) {
            return;
        }

        ChooseCreateView mView = new ChooseCreateView(this);
        // Model state comes from the Intent that launched this screen, so it holds whatever
        // arguments the caller put there.
        ChooseCreateModel mModel = new ChooseCreateModel(getIntent());
        // mPresenter is the base-class field; create() runs only after it is assigned, and
        // onDestroy later calls destroy() on the same field.
        mPresenter = new ChooseCreatePresenter(this, mModel, mView);
        mPresenter.create();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37580).isSupported) {
            return;
        }

        // The presenter is destroyed before super.onDestroy so it releases its view and model
        // while the activity is still intact.
        mPresenter.destroy();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
