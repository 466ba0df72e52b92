/*
 * Runs the main sign-in screen. onCreate inflates the layout, builds the ComponentController,
 * LoginView, LoginModel and LoginActivityPresenter and starts the presenter; later lifecycle and
 * back events are forwarded to that presenter. On start it waits for the web cache when enabled,
 * then preloads the create-team page into a warmed-up WebView. Create-team results handled by the
 * parent class become screen changes through LoginView.backOrNext, and the parent's hit-point
 * logging reads the controller's current component.
 */
package com.ss.lark.signinsdk.v1.feature;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.activity.AnimationManager;
import com.ss.lark.signinsdk.base.component.ComponentController;
import com.ss.lark.signinsdk.base.component.IComponent;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.ThreadUtils;
import com.ss.lark.signinsdk.v1.feature.login.ILoginContract;
import com.ss.lark.signinsdk.v1.feature.login.LoginActivityPresenter;
import com.ss.lark.signinsdk.v1.feature.login.LoginModel;
import com.ss.lark.signinsdk.v1.feature.login.LoginView;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;
import com.ss.lark.signinsdk.v1.web.cache.IWebCacheInitCallback;
import com.ss.lark.signinsdk.v1.web.cache.WebViewUtil;
import com.ss.lark.signinsdk.v1.web.cache.WebViewWarmupMgr;

public class SuiteLoginActivity extends StoppableFetchUserListActivity implements IWebCacheInitCallback {
    public static final String KEY_SWITCH_LANGUAGE="key_switch_language";
    public static final String TAG_OPEN_CREATE_TEAM = "tag_open_create_team";

    private ILoginContract.IView mView;
    private LoginActivityPresenter mPresenter;
    private ComponentController mController;

    /**
     * Binds the view's annotated fields to this activity's views, which only works after
     * setContentView has run; onCreate calls it before building LoginView.
     */
    private LoginView.ViewDependency mDependency = new LoginView.ViewDependency() {
        @Override
        public void injectView(ILoginContract.IView view) {
            ButterKnife.bind(view, SuiteLoginActivity.this);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The paired onTrace calls with true and false mark the start and end of onCreate for
        // ActivityAgent.
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signin_sdk_activity_suite_login);

        // Resize mode lets the layout shrink when the soft keyboard opens, so inputs stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mController = new ComponentController(this);
        mView = new LoginView(this, mController, mDependency);
        LoginModel model = new LoginModel(this);
        mPresenter = new LoginActivityPresenter(model, mView);
        mPresenter.create();
        SigninDependency.initWebCache();
        // When launched with TAG_OPEN_CREATE_TEAM, the create-team page opens right away in
        // guide_type mode with no session or contact point.
        if (getIntent().getBooleanExtra(TAG_OPEN_CREATE_TEAM, false)) {
            UrlOpenHelper.openCreateTeam(this, null, null, "guide_type", true);
        }
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity", "onCreate", false);
    }


    @Override
    public AnimationManager.AnimationConfig getEnterAnimationConfig() {
        return new AnimationManager.AnimationConfig(AnimationManager.ANIM_FADE_IN);
    }

    @Override
    public AnimationManager.AnimationConfig getExitAnimationConfig() {
        return new AnimationManager.AnimationConfig(AnimationManager.ANIM_FADE_OUT);
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance to consume back; only a press it does not handle
        // reaches the default behaviour.
        if (!mPresenter.pressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With web cache enabled, this activity registers for the cache-ready callback and asks
        // for an update; otherwise the preload path runs at once.
        if (SigninDependency.isEnableWebCache()) {
            SigninDependency.registerWebCacheInit(this);
            SigninDependency.webcacheQueryUpdate();
        } else {
            afterWebCacheInit();
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity", "onResume", true);
        super.onResume();
        mPresenter.onResume();
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity", "onResume", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the shared warm-up WebView manager and closes any open keyboard before the
        // activity goes away.
        WebViewWarmupMgr.getInstance().destroy();
        if (KeyboardUtils.isSoftShowing(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
        super.onDestroy();
    }

    @Override
    public void afterWebCacheInit() {
        // Preload the create-team page in a WebView after a short delay
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the activity has closed, so it stops then rather
                // than warming a WebView for a dead context.
                if (SuiteLoginActivity.this.isFinishing() || SuiteLoginActivity.this.isDestroyed()) {
                    return;
                }

                if(!SigninDependency.isEnableWebViewPreload()){
                    return;
                }

                // The device id from the sign-in config is passed as the third URL argument, and
                // the resulting create-team URL is wrapped by WebViewUtil.getLoginUrl before
                // warm-up.
                String locale = SigninManager.getInstance().getSignInConfig().getDeviceId();
                String registerURL = HttpConfig.getCreateTeamUrl(SuiteLoginActivity.this, null,locale,null);
                WebViewWarmupMgr.getInstance().warmupWebView(
                        SuiteLoginActivity.this, WebViewUtil.getLoginUrl(registerURL));
            }
        }, 500);
    }

    @Override
    public void onResetComponent() {
        super.onResetComponent();
    }

    /**
     * The parent's jump hook does nothing, so navigation happens only through mView.backOrNext
     * with the chosen component class and its bundle.
     */
    @Override
    public void onJumpComponent(Class<? extends IComponent> clazz, Bundle bundle) {
        super.onJumpComponent(clazz, bundle);
        mView.backOrNext(clazz, bundle);
    }

    /**
     * Exposes the controller's component, so the parent's hit-point log in onActivityResult names
     * the screen actually shown.
     */
    @Override
    public IComponent getCurrentComponent() {
        return mController.getCurrentComponent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v1.feature.SuiteLoginActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty, so alerts that the parent's login_app branch asks for are not shown on this screen.
     */
    @Override
    public void showFailed(String msg) {
    }

}
