/*
 * Base for the sign-in activities: it swaps in a localised context before attachment, locks the
 * font scale, plays the default slide animations, styles a white status bar with dark content, and
 * forwards onCreate, onStart, onResume, onPause, onStop and onDestroy to the lifecycle listener
 * from the sign-in config when one is set. Subclasses keep their presenter in mPresenter, which
 * the loading dialog's back key uses to cancel the last call. They adjust behaviour by overriding
 * the animation hooks or by calling disableBlackStatusBarBeforeOnCreate before super.onCreate.
 * Each method first consults the changeQuickRedirect redirect and skips its body when that
 * supplies a result.
 */
package com.ss.lark.signinsdk.base.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jaeger.library.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.mvp.BasePresenter;
import com.ss.lark.signinsdk.base.widget.toast.UIToast;
import com.ss.lark.signinsdk.statistics.IStatisticsPageEnter;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.RomUtils;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.widget.LoadingDialog;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

import java.util.HashMap;
import java.util.Locale;

/**
 * @description: signin sdk activity
 **/
public class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IStatisticsPageEnter {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once in the static initialiser, before any instance exists, so AppCompat can load
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Log tag taken from the runtime subclass name, not from BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    protected T mPresenter;
    /**
     * Read in onCreate and when the loading dialog is built; true means a white status bar with
     * dark content.
     */
    protected boolean isShowBlackOnWhiteStatusBar = true;

    private HashMap<Resources, Resources> mResCache = new HashMap<>();

    @Override
    public void attachBaseContext(Context newBase) {
        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 35462).isSupported) {
            return;
        }

        // The base context is replaced before attachment, so every resource lookup in the activity
        // uses the SDK's language locale rather than the system one.
        super.attachBaseContext(updateContextForLanguage(newBase));
    }

    /**
     * 在onCreate()方法之前调用，屏蔽onCreate()方法中的黑底白字
     */
    public void disableBlackStatusBarBeforeOnCreate() {
        isShowBlackOnWhiteStatusBar = false;
    }

    /**
     * Built lazily by showLoadingDialog, reused afterwards, and dismissed in onDestroy.
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35463).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate; the subclass config from getEnterAnimationConfig is
        // used, with slide-right-in passed as the default.
        if (isDoAnimationWithDefault()) {
            AnimationManager.doAnimationWithDefault(this, getEnterAnimationConfig(), new AnimationManager.AnimationConfig(AnimationManager.ANIM_SLIDE_RIGHT_IN));
        }
        // Must come after super.onCreate and reads isShowBlackOnWhiteStatusBar, so a subclass can
        // only clear that flag before this point.
        initStatusBarBlackOnWhite();
        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onCreate(this);
        }
        // Reset on every create and configuration change so layouts ignore the system text-size
        // setting.
        keepFontScaleNormal();
        LogUpload.i(TAG, getClass().getSimpleName() + " onCreate", null);

    }


    @Override
    public void onStatisticsPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35464).isSupported) {
            return;
        }

        // The page-enter event name comes from the RouterAnno teaName; a class without the
        // annotation, or with an empty name, sends nothing.
        RouterAnno annotation = this.getClass().getAnnotation(RouterAnno.class);
        String teaPageName = null;
        if (annotation != null) {
            teaPageName = annotation.teaName();
        }
        if (!TextUtils.isEmpty(teaPageName)) {
            LoginHitPointHelper.sendV3LoginPageEnter(teaPageName);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35465).isSupported) {
            return;
        }

        super.onResume();
        // Toasts are switched on here and off again in onPause, tying them to the resumed state of
        // an SDK activity.
        UIToast.enableToast();
        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onResume(this);
        }

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35466).isSupported) {
            return;
        }

        super.onPause();
        UIToast.disableToast();
        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onPause(this);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35467).isSupported) {
            return;
        }

        super.onStart();

        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onStart(this);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35468).isSupported) {
            return;
        }

        // The listener hears onStop before super.onStop, and likewise onDestroy before
        // super.onDestroy, whereas the create, start and resume callbacks run after super.
        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onStop(this);
        }
        super.onStop();
    }

    private void initStatusBarBlackOnWhite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35469).isSupported) {
            return;
        }
        if (isShowBlackOnWhiteStatusBar) {
            setStatusBarBlackOnColor(Color.WHITE);
        }
    }

    //黑底白字时，调用该方法改变状态栏颜色
    public void setStatusBarBlackOnColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 35470).isSupported) {
            return;
        }
        // The color is set only when trySetStatusBarDarkOnLight returns true; otherwise the status
        // bar keeps its current color.
        if (RomUtils.trySetStatusBarDarkOnLight(this, getWindow())) {
            StatusBarUtil.setColor(this, color);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35471).isSupported) {
            return;
        }

        // The exit animation follows super.finish; getExitAnimationConfig gives slide-right-out
        // unless overridden, with slide-left-out passed as the default.
        super.finish();
        if (isDoAnimationWithDefault()) {
            AnimationManager.doAnimationWithDefault(this, getExitAnimationConfig(), new AnimationManager.AnimationConfig(AnimationManager.ANIM_SLIDE_LEFT_OUT));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35472).isSupported) {
            return;
        }

        // A loading dialog still on screen is dismissed first so it does not outlive the activity
        // window.
        hideLoadingDialog();
        LogUpload.d("SignInSdk", "Close Activity：" + getClass().getSimpleName(), null);
        IActivityLifeCycle lifecycleListener = SigninManager.getInstance().getSignInConfig().getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy(this);
        }
        super.onDestroy();
    }

    /**
     * Applies the language-env locale to the configuration; from Android N a new configuration
     * context is created and returned, while older versions keep the given context, and in both
     * cases updateConfiguration pushes the locale into that context's resources.
     */
    private Context updateContextForLanguage(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35473);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }

        //app 内切换语言功能
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = SigninManager.getInstance().getSignInConfig().getCommonEnv().getLanguageEnv().getLocale();
        // setLocale exists from API 17; earlier releases set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createConfigurationContext(configuration);
        }

        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        return context;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35474).isSupported) {
            return;
        }

        // Back presses are ignored when UIUtils.isActivityRunning reports false.
        if (!UIUtils.isActivityRunning(this)) {
            return;
        }
        // super.onBackPressed can throw IllegalStateException, for example once fragment state has
        // been saved; the activity is then finished instead.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        }
    }

    public LoadingDialog showLoadingDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35475);
        if (proxy.isSupported) {
            return (LoadingDialog) proxy.result;
        }
        // Built once with the status-bar flag and a back-key listener; later calls only show the
        // same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, isShowBlackOnWhiteStatusBar);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 35481);
                    if (proxy.isSupported) {
                        return (boolean) proxy.result;
                    }

                    // Back cancels the presenter's last call but returns false, so the key is not
                    // consumed and the dialog's own back handling still runs.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mPresenter != null) {
                        mPresenter.cancelLastCallable();
                    }
                    return false;
                }
            });

        }
        loadingDialog.show();
        return loadingDialog;
    }

    public void hideLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35476).isSupported) {
            return;
        }

        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //默认转场动画
    public boolean isDoAnimationWithDefault() {
        // Subclasses return false to skip both the enter animation in onCreate and the exit
        // animation in finish.
        return true;//父类默认true
    }

    //子类重写该方法
    public AnimationManager.AnimationConfig getEnterAnimationConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35477);
        if (proxy.isSupported) {
            return (AnimationManager.AnimationConfig) proxy.result;
        }

        return new AnimationManager.AnimationConfig(AnimationManager.ANIM_SLIDE_RIGHT_IN);
    }

    //子类重写该方法
    public AnimationManager.AnimationConfig getExitAnimationConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35478);
        if (proxy.isSupported) {
            return (AnimationManager.AnimationConfig) proxy.result;
        }

        return new AnimationManager.AnimationConfig(AnimationManager.ANIM_SLIDE_RIGHT_OUT);
    }

    //是否显示默认的窗口背景
    public boolean showCommonWindowBackgroundDrawable() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 35479).isSupported) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        keepFontScaleNormal();
    }

    /**
     * 保持 fontSize 为正常大小，不受手机文字大小设置影响
     */
    public void keepFontScaleNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35480).isSupported) {
            return;
        }

        // In desk mode the font scale is left as the system sets it.
        if (SigninDependency.isDeskMode()) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();
        // With a system font scale of 1.3, 14sp text would draw like 18.2dp; forcing 1.0 keeps it
        // at 14dp.
        configuration.fontScale = 1.0f;
        // Passing null metrics keeps the current display metrics and updates only the
        // configuration.
        getResources().updateConfiguration(configuration, null);
    }
}
