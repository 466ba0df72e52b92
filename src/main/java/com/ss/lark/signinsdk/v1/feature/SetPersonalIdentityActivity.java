/*
 * Hosts the personal identity setup screen and wires a model, a view and a presenter together in
 * onCreate. The view receives the launch extras, plus a dependency object through which it binds
 * its widgets to this activity and reports completion. On completion, the department name goes to
 * the identity listener registered with SigninManager, if there is one, and the activity closes.
 * onCreate and onResume open and close ActivityAgent trace calls, and the screen reports its entry
 * under a fixed page key.
 */
package com.ss.lark.signinsdk.v1.feature;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.component.ComponentController;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.v1.feature.identity.ISetPersonalIdentityContract;
import com.ss.lark.signinsdk.v1.feature.identity.SetPersonalIdentityModel;
import com.ss.lark.signinsdk.v1.feature.identity.SetPersonalIdentityPresenter;
import com.ss.lark.signinsdk.v1.feature.identity.SetPersonalIdentityView;

public class SetPersonalIdentityActivity extends BaseActivity implements ITeaPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SetPersonalIdentityPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both exits from onCreate, the patch early return and the normal end, close this opening
        // trace with a matching false call.
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36363).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onCreate", false);
            return;
        }
        // Runs before super.onCreate so that the status bar setting is in place before the base
        // activity sets itself up.
        disableBlackStatusBarBeforeOnCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_suite_login);
        //键盘弹出时调整window大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ComponentController controller = new ComponentController(this);

        // The view is created after setContentView because the dependency binds against this
        // activity's widgets, which exist only once the layout is inflated. mDependency is already
        // set, since field initializers run before onCreate.
        SetPersonalIdentityView view = new SetPersonalIdentityView(this, controller, mDependency, getIntent().getExtras());
        SetPersonalIdentityModel model = new SetPersonalIdentityModel();
        //createPresenter
        mPresenter = new SetPersonalIdentityPresenter(model, view);
        //初始化Presenter与组件
        mPresenter.create();

        // Entry is logged only after the presenter has been created.
        LoginHitPointHelper.teaLogComponentEnter(this, true);

        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onCreate", false);
    }

    @Override
    public String getTeaPageKey() {
        // A fixed key that identifies this screen as an ITeaPage for statistics.
        return "login_page_enter_set_personal_identity";
    }

    /**
     * An anonymous inner class, so it keeps a reference to this activity, which it uses for
     * binding and finishing.
     */
    private SetPersonalIdentityView.ViewDependency mDependency = new SetPersonalIdentityView.ViewDependency() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void injectView(ISetPersonalIdentityContract.IView iView) {
            if (PatchProxy.proxy(new Object[]{iView}, this, changeQuickRedirect, false, 36364).isSupported) {
                return;
            }
            // ButterKnife fills the view object's annotated fields and listeners with widgets
            // found in this activity's layout.
            ButterKnife.bind(iView, SetPersonalIdentityActivity.this);
        }

        @Override
        public void onSetIdentityComplete(String departmentName) {
            if (PatchProxy.proxy(new Object[]{departmentName}, this, changeQuickRedirect, false, 36365).isSupported) {
                return;
            }
            // The listener is optional. If none is registered, the department name is dropped, but
            // the screen still finishes.
            ISignInManager.IIdentityCompleteListener listener = SigninManager.getInstance().getIdentityListener();
            if (listener != null) {
                listener.onCustomerIdentity(departmentName);
            }
            SetPersonalIdentityActivity.this.finish();
        }
    };

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SetPersonalIdentityActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(focused);
    }
}
