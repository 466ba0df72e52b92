/*
 * Runs the main screen's startup and background work for the activity supplied by
 * IMainFrameDependency. onCreate preloads contact locale data on a background thread and registers
 * this object with the activity lifecycle and with the app-state, device-id, login, guest and
 * own-chatter sources. It then decides whether an incoming app link is handled now or after
 * HomeViewModel signals, and binds view-model LiveData; onDestroy undoes each registration.
 * Foreground, login and guest events all lead to pullConfig. HomeViewModel and UpdateChecker are
 * created lazily and shared, and update states come back through the view model to start an
 * upgrade.
 */
package com.norriren.meeting.app.main.app.frame;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.MainLayoutCache;
import com.norriren.meeting.app.main.app.UpdateChecker;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.app.main.app.model.UpdateState;
import com.norriren.meeting.app.main.app.tab.TabController;
import com.norriren.meeting.app.main.app.widgets.MainViewPager;
import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.norriren.meeting.component.banner.BannerManager;
import com.norriren.meeting.component.chatter.IPushChatterChangeListener;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.device.INeoDeviceIdChangeListener;
import com.norriren.meeting.device.NeoDeviceObserver;
import com.norriren.meeting.neolife.INeoLifecycleListener;
import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neolife.NeoLifecycleObserver;
import com.norriren.meeting.neologin.INeoGuestStatusListener;
import com.norriren.meeting.neologin.INeoLoginStatusListener;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.neologin.NeoGuestStatusObserver;
import com.norriren.meeting.neologin.NeoLoginStatusObserver;
import com.norriren.meeting.neologin.guest.IGuestLoginListener;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoClipUtils;
import com.norriren.meeting.utils.contactlocale.ContactLocaleUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.applink.AppLinkInstance;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.List;

public class MainFrameControl implements LifecycleObserver, IPushChatterChangeListener,
        INeoDeviceIdChangeListener, INeoLifecycleListener, INeoGuestStatusListener, INeoLoginStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMainFrameDependency dependency;
    /**
     * Created on first use by getUpdateChecker, which starts observing update states in the same
     * step.
     */
    private UpdateChecker updateChecker;
    /**
     * Set by getHomeViewModel; several methods read this field directly and rely on
     * getUpdateChecker having already called that getter during onCreate.
     */
    private HomeViewModel homeViewModel;

    public MainFrameControl(IMainFrameDependency dependency) {
        this.dependency = dependency;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7844).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onCreate");

        // Runs on the core pool's background executor so onCreate does not wait for it; the
        // returned Future is dropped, so an exception thrown there is not seen here.
        CoreThreadPool.getInstance().getBackgroundExecutor().submit(MainFrameControl::preloadContactLocale);

        // Adding this object to the activity lifecycle makes the ON_START through ON_DESTROY
        // handlers below run for this activity; LifecycleRegistry ignores a second add of the same
        // observer.
        getActivity().getLifecycle().addObserver(this);
        NeoLifecycleObserver.addListener(this);
        NeoDeviceObserver.addListener(this);
        NeoLoginStatusObserver.addListener(this);
        NeoGuestStatusObserver.addListener(this);
        // The six registrations made here are each removed in onDestroy.
        NeoChatterChangePush.getInstance().registerListener(this);

        // Order matters: handleLinkAfterCreate calls getUpdateChecker, which sets the
        // homeViewModel field through getHomeViewModel, and observeHomeViewModel then reads that
        // field directly; swapped, the field would still be null on the first create.
        handleLinkAfterCreate();
        observeHomeViewModel();
    }

    /**
     * Static, so the method reference submitted in onCreate captures no controller instance.
     */
    private static void preloadContactLocale() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7876).isSupported) {
            return;
        }

        ContactLocaleUtils.getInstance().preload("c");
    }

    /**
     * Only the listeners are removed here; the LiveData observers bound to the activity are
     * dropped by LiveData itself once the activity reaches DESTROYED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7845).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onDestroy");
        getActivity().getLifecycle().removeObserver(this);
        NeoLifecycleObserver.removeListener(this);
        NeoDeviceObserver.removeListener(this);
        NeoLoginStatusObserver.removeListener(this);
        NeoGuestStatusObserver.removeListener(this);
        NeoChatterChangePush.getInstance().unregisterListener(this);
    }

    /**
     * Decides when an incoming app link is opened: a resumed forced upgrade or a shown user-policy
     * prompt defers it until HomeViewModel's need-handle flag turns true, otherwise it is handled
     * at once.
     */
    private void handleLinkAfterCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7846).isSupported) {
            return;
        }
        // The two checks are separate statements, so the policy prompt is still evaluated even
        // when a forced upgrade is pending.
        boolean isForbidden = getUpdateChecker().resumeForceUpgrade(getActivity());
        boolean isGuidelineShow = getUpdateChecker().showUserPolicyIfNeeded(getActivity());
        if (isForbidden || isGuidelineShow) { // 等 HomeViewModel 通知后再处理 Applink
            // The observer stays bound to the activity, so each later true value calls
            // handleAppLink again.
            homeViewModel.getNeedHandleAppLink().observe(getActivity(), this::handleAppLinkChange);
        } else {
            Log.i("MainFrameControl", "[no block] handleLinkAfterCreate");
            handleAppLink();
        }
    }

    /**
     * Null and false are ignored; LiveData hands a new observer its current value once the
     * activity is started, so a flag that is already true triggers the link at that point.
     */
    private void handleAppLinkChange(Boolean needHandleAppLink) {
        if (PatchProxy.proxy(new Object[]{needHandleAppLink}, this, changeQuickRedirect, false, 7875).isSupported) {
            return;
        }
        if (needHandleAppLink != null && needHandleAppLink) {
            handleAppLink();
        }
    }

    private void observeHomeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7847).isSupported) {
            return;
        }
        // Both observers follow the activity's lifecycle, so values are delivered only while it is
        // at least STARTED.
        homeViewModel.acceptInvitationAvatars().observe(getActivity(), this::handleInvitationAvatars);
        homeViewModel.isNeedSwitchToContactTab().observe(getActivity(), this::switchToContactTab);
    }

    private void handleInvitationAvatars(List<String> imageKeys) {
        if (PatchProxy.proxy(new Object[]{imageKeys}, this, changeQuickRedirect, false, 7874).isSupported) {
            return;
        }
        // Null or empty lists stop here, so showInvitationAvatars receives at least one key from
        // this path.
        if (imageKeys == null || imageKeys.isEmpty()) return;

        showInvitationAvatars(imageKeys);
    }

    /**
     * Moves the main pager to the contacts tab only for a true value; null and false leave the
     * current tab as it is.
     */
    private void switchToContactTab(Boolean needSwitch) {
        if (PatchProxy.proxy(new Object[]{needSwitch}, this, changeQuickRedirect, false, 7873).isSupported) {
            return;
        }
        if (needSwitch == null || !needSwitch) return;

        // The pager is looked up in the root view MainLayoutCache returns for this activity; if
        // that view holds no main_vp, nothing changes.
        View rootView = MainLayoutCache.getInstance().inflate(getActivity(), false);
        MainViewPager mainVp = rootView.findViewById(R.id.main_vp);
        if (mainVp != null) {
            mainVp.setCurrentItem(TabController.indexOfTab("contacts"), false);
        }
    }

    /**
     * Fills the onboarding tip with up to two 36 dp avatars and a count: one key shows only the
     * first avatar, two keys show both, and five keys show both plus the text "5". The count is
     * the full list size, not the remainder, and is capped at 999, so 1200 keys show "999".
     */
    private void showInvitationAvatars(List<String> imageKeys) {
        if (PatchProxy.proxy(new Object[]{imageKeys}, this, changeQuickRedirect, false, 7848).isSupported) {
            return;
        }
        View rootView = MainLayoutCache.getInstance().inflate(getActivity(), false);

        View onBoardingLayout = rootView.findViewById(R.id.onBoardingLayout);
        // Returns without changes when the root view has no onboarding layout.
        if (onBoardingLayout == null || imageKeys.isEmpty()) return;

        View invitationTipLayout = onBoardingLayout.findViewById(R.id.invitationTipLayout);
        ImageView firstAvatar = onBoardingLayout.findViewById(R.id.firstAvatar);
        ImageView secondAvatar = onBoardingLayout.findViewById(R.id.secondAvatar);
        TextView avatarCountTv = onBoardingLayout.findViewById(R.id.avatarCountTv);

        // Views are only switched to VISIBLE here; this method never hides them.
        firstAvatar.setVisibility(View.VISIBLE);
        NeoAvatarService.loadAvatar(imageKeys.get(0), firstAvatar, UIHelper.dp2px(36.0F), UIHelper.dp2px(36.0F));

        if (imageKeys.size() > 1) {
            secondAvatar.setVisibility(View.VISIBLE);
            NeoAvatarService.loadAvatar(imageKeys.get(1), secondAvatar, UIHelper.dp2px(36.0F), UIHelper.dp2px(36.0F));
        }

        if (imageKeys.size() > 2) {
            avatarCountTv.setVisibility(View.VISIBLE);
            avatarCountTv.setText(String.valueOf(Math.min(imageKeys.size(), 999)));
        }

        invitationTipLayout.setVisibility(View.VISIBLE);

        onBoardingLayout.setVisibility(View.VISIBLE);
        // A tap anywhere on the onboarding layout hides it.
        onBoardingLayout.setOnClickListener(view -> hideOnboardingLayout(onBoardingLayout, view));
    }

    /**
     * GONE removes the layout from layout measurement as well as from sight.
     */
    private static void hideOnboardingLayout(View onBoardingLayout, View clickView) {
        if (PatchProxy.proxy(new Object[]{onBoardingLayout, clickView}, null, changeQuickRedirect, true, 7872).isSupported) {
            return;
        }
        onBoardingLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the UpdateChecker on the first call and, in the same step, starts forwarding
     * HomeViewModel update states to onUpdateStateChanged, so that observer is registered once per
     * controller.
     */
    private UpdateChecker getUpdateChecker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7849);
        if (result.isSupported) {
            return (UpdateChecker) result.result;
        }
        if (updateChecker == null) {
            // The getHomeViewModel call in this argument sets the field that the observe call
            // below reads directly.
            updateChecker = new UpdateChecker(getHomeViewModel());
            // 所有更新相关交给HomeViewModel转发
            homeViewModel.getUpdateState().observe(getActivity(), this::onUpdateStateChanged);
        }

        return updateChecker;
    }

    /**
     * Only UPDATE_APP_USER_UPDATE starts an upgrade; other states are ignored. The updateChecker
     * field can be read directly because this observer is registered only after the field has been
     * assigned.
     */
    private void onUpdateStateChanged(UpdateState updateState) {
        if (PatchProxy.proxy(new Object[]{updateState}, this, changeQuickRedirect, false, 7871).isSupported) {
            return;
        }
        if (updateState == UpdateState.UPDATE_APP_USER_UPDATE) {
            updateChecker.startUpgrade(getActivity());
        }
    }

    /**
     * A Uri passed in the launch Intent under extra_uri_from_link takes priority; the first-run
     * clipboard check runs only without it, so a linked launch leaves the first-run flag
     * untouched.
     */
    private void handleAppLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7850).isSupported) {
            return;
        }
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("extra_uri_from_link")) {
            Uri uri = null;
            // If reading the extra throws, the stack trace is printed and openLink still runs with
            // a null Uri.
            try {
                uri = getActivity().getIntent().getParcelableExtra("extra_uri_from_link");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLinkInstance.getInstance().openLink(getActivity(), uri);
        } else {
            handleFirstRun();
        }
    }

    private void handleFirstRun() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7851).isSupported) {
            return;
        }
        // A missing key reads as true, so a fresh install counts as a first run; the flag is
        // written false at once, so the clipboard check is scheduled at most once per stored
        // preference.
        boolean isFirstRun = GlobalSP.getInstance().getBoolean("first_run", true);
        if (isFirstRun) {
            GlobalSP.getInstance().putBoolean("first_run", false);
        }
        Log.i("MainFrameControl", "is first Run: " + isFirstRun);
        if (isFirstRun) {
            // Posted to the main looper with a 500 ms delay; the Handler is created for this call
            // only.
            new Handler(Looper.getMainLooper()).postDelayed(this::checkClipboardAppLink, 500);
        }
    }

    private void checkClipboardAppLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7870).isSupported) {
            return;
        }
        String clipText = NeoClipUtils.getClipText();
        Logger.i("MainFrameControl", "getTextFromClipboard: " + clipText);
        // TextUtils.isEmpty covers both null and empty clipboard text.
        if (TextUtils.isEmpty(clipText)) return;

        // Only text that passes the prefix check is parsed and opened; any other text is ignored
        // apart from the log line in isValidAppLink.
        if (isValidAppLink(clipText)) {
            Uri uri = Uri.parse(clipText);
            AppLinkInstance.getInstance().openLink(getActivity(), uri);
        }
    }

    /**
     * Accepts text only if it starts with the scheme prefix for this build: the domestic one by
     * default, the oversea one when isOversea is true. Neither prefix starts with the other, so a
     * domestic link copied into an oversea build is rejected. Text with leading whitespace or
     * different letter case is rejected too, since startsWith is exact.
     */
    private boolean isValidAppLink(String clipText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clipText}, this, changeQuickRedirect, false, 7852);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String applink = "larkm://";
        if (MainModule.getDependency().isOversea()) {
            applink = "larkmg://";
            NLog.log("MainFrameControl", "Use oversea applink");
        }
        if (clipText.startsWith(applink)) {
            Log.i("MainFrameControl", "[applink valid] clipboard applink is valid");
            return true;
        } else {
            Log.i("MainFrameControl", "[applink invalid] clipboard applink is invalid");
            return false;
        }
    }

    /**
     * The ON_START through ON_STOP handlers only log.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7853).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7854).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7855).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7856).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onStop");
    }

    @Override
    public void onAppStateChanged(@NonNull NeoAppStateInfo old, @NonNull NeoAppStateInfo app) {
        if (PatchProxy.proxy(new Object[]{old, app}, this, changeQuickRedirect, false, 7857).isSupported) {
            return;
        }
        // Only the new state is checked and old is not compared, so any callback whose new state
        // has appFront set runs pullConfig while an account is logged in.
        if (app != null && app.appFront && NeoAccountManager.getInstance().isLoggedIn()) {
            pullConfig();
        }
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7858).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onLoginStatusListener " + isLogin);
        // On login, video-chat state recovery is checked and banners are reset before pullConfig
        // refreshes them; a logout only logs.
        if (isLogin) {
            VideoChatService.inst().checkStateRecovery();
            BannerManager.getInstance().reset();

            pullConfig();
        }
    }

    @Override
    public void onGuestStatusChanged(boolean isGuest) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGuest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7859).isSupported) {
            return;
        }
        // Entering guest mode runs the full pullConfig, whose feature-gate and settings steps
        // still check isLoggedIn and are skipped when it returns false; leaving guest mode does
        // nothing.
        if (isGuest) {
            pullConfig();
        }
    }

    private void pullFeatureGating() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7860).isSupported) {
            return;
        }
        // Feature gates are refreshed through MainModule's dependency only when an account is
        // logged in, even when this is reached from the guest path.
        if (NeoAccountManager.getInstance().isLoggedIn()) {
            Log.i("MainFrameControl", "pullFeatureGating");
            MainModule.getDependency().getFeatureGatingDependency().refreshGates();
        }
    }

    private void pullAppSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7861).isSupported) {
            return;
        }
        // Same login guard as pullFeatureGating, applied to app settings.
        if (NeoAccountManager.getInstance().isLoggedIn()) {
            Log.i("MainFrameControl", "pullAppSettings");
            MainModule.getDependency().getAppSettingDependency().applySettings();
        }
    }

    /**
     * For an isLarkLogin session, this fetches the current user's chatter and pushes it through
     * NeoChatterChangePush. This controller is one of that push's listeners while created, so
     * onPushMineChatterChanged then copies the avatar key and name into HomeViewModel. Other
     * sessions skip the fetch.
     */
    private void checkLoginChatter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7862).isSupported) {
            return;
        }
        if (NeoAccountManager.getInstance().isLarkLogin()) {
            NeoChatterService.getInstance().getChatter(AccountManager.getInstance().getUserId(), new IGetDataCallback<Chatter>() {

                @Override
                public void onSuccess(Chatter chatter) {
                    saveChatterInfo(chatter);
                }

                // Only forwards the fetched chatter to NeoChatterChangePush; its PatchProxy call
                // passes the anonymous callback, not the controller, as the target.
                void saveChatterInfo(Chatter chatter) {
                    if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 7879).isSupported) {
                        return;
                    }
                    NeoChatterChangePush.getInstance().pushChatterChanged(chatter);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 7880).isSupported) {
                        return;
                    }
                    // Errors are only logged; the view model keeps its previous avatar key and
                    // name.
                    NLog.log("MainFrameControl", "checkLoginChatter onError" + errorResult);
                }
            });
        }
    }

    @Override
    public void onPushMineChatterChanged(Chatter chatter) {
        if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 7863).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onPushMineChatterChanged: avatar changed!");
        // A null chatter is ignored; otherwise both the avatar key and the name are copied, so
        // this push also updates the displayed name.
        if (chatter != null) {
            getHomeViewModel().setAvatarKey(chatter.getAvatarKey());
            getHomeViewModel().setUsername(chatter.getName());
        }
    }

    @Override
    public void onPushMineNameChanged(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 7864).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onPushMineNameChanged: userName changed: " + userName);
        // Only the name is updated here; the avatar key stays as it was.
        if (getHomeViewModel() != null) {
            getHomeViewModel().setUsername(userName);
        }
    }

    @Override
    public void onDeviceIdChanged(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 7865).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "onDeviceIdChange " + deviceId);
        // A new device id while no account is logged in triggers a guest login, and an update
        // check runs only if that login succeeds; when logged in, the change is only logged.
        if (!NeoAccountManager.getInstance().isLoggedIn()) {
            NeoAccountManager.getInstance().loginGuest(new IGuestLoginListener() {
                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7881).isSupported) {
                        return;
                    }
                    getUpdateChecker().checkForUpdate(getActivity());
                }

                @Override
                public void onError(int code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 7882).isSupported) {
                        return;
                    }
                    // A failed guest login is only logged with its error code, and no update check
                    // runs.
                    Log.i("MainFrameControl", "onError " + code);
                }
            });
        }
    }

    /**
     * Not cached: every call asks the dependency again, so each method uses whatever activity it
     * currently returns.
     */
    private AppCompatActivity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7866);
        if (result.isSupported) {
            return (AppCompatActivity) result.result;
        }
        return dependency.getActivity();
    }

    /**
     * ViewModelProviders.of(activity) scopes the model to the activity, so other users of the same
     * activity's provider get this instance and it survives configuration changes; the field keeps
     * it after the first call.
     */
    private HomeViewModel getHomeViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7867);
        if (result.isSupported) {
            return (HomeViewModel) result.result;
        }
        if (homeViewModel == null) {
            this.homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        }
        return homeViewModel;
    }

    private void refreshBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7868).isSupported) {
            return;
        }
        BannerManager.getInstance().refreshBanner();
    }

    /**
     * Nothing here tracks earlier calls, so each trigger runs all five steps again in this order;
     * the banner refresh comes last, after a login has already reset BannerManager.
     */
    private void pullConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7869).isSupported) {
            return;
        }
        Log.i("MainFrameControl", "pullConfig");

        // 版本
        getUpdateChecker().checkForUpdate(getActivity());
        // 设置头像
        checkLoginChatter();
        // Feature Gating
        pullFeatureGating();
        // app配置
        pullAppSettings();
        // Banner配置
        refreshBanners();
    }

}
