/*
 * Hosts the home screen and keeps one fragment container showing either a logged-in or a
 * not-logged-in home fragment, rebuilding it through init on creation, on each new intent and on
 * each login status change. onCreate obtains the HomeViewModel and registers with the app
 * lifecycle observer, which onDestroy removes again. It also observes a view model flag that
 * decides whether a link is opened: the one from the launching intent or, on first run, one copied
 * to the clipboard. When the app comes to the foreground it refreshes the current user's chatter,
 * feature gating and app settings, and pushed chatter or name changes flow into the view model.
 * Most methods first offer the call to PatchProxy and return at once, with the proxy's result
 * where there is one, when it reports the call as handled.
 */
package com.norriren.meeting.app.main.app.deprecated;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.NeoBaseActivity;
import com.norriren.meeting.app.main.app.home.HomeBaseFragment;
import com.norriren.meeting.app.main.app.home.HomeLoggedInFragment;
import com.norriren.meeting.app.main.app.home.HomeNotLoggedInFragment;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.app.main.lifecycle.IMainLifecycleObserver;
import com.norriren.meeting.app.main.lifecycle.MainAppLifecCycleObserver;
import com.norriren.meeting.app.main.lifecycle.MainAppStateInfo;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.norriren.meeting.download.DownloadService;
import com.norriren.meeting.neologin.IMainLoginStatusListener;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.statistics.monitor.NeoLaunchToLogin;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.norriren.meeting.utils.NeoClipUtils;
import com.norriren.meeting.utils.NeoDidUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.applink.AppLinkInstance;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.lark.signinsdk.account.AccountDataHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MainActivityDeprecated extends NeoBaseActivity implements IMainLifecycleObserver, IMainLoginStatusListener {
    /**
     * Shared by the PatchProxy checks of this class, including the static sendDidAndHackDidEvent.
     * The anonymous chatter callback declares its own field of the same name, which shadows this
     * one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MainActivity";
    /**
     * Assigned in onCreate and scoped to this activity through ViewModelProviders. The push
     * handlers check it for null before using it.
     */
    private HomeViewModel mHomeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7666).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        NLog.i("NeoBuildConfig", "Neo Version 520dab67-202008241120 isGooglePlayChannel " + NeoBuildUtils.isGooglePlayChannel(NeoAppContext.getAppContext()));
        NLog.i(TAG, "onCreate");
        // A logged-in user has any guest login info cleared before init picks the fragment.
        // onNewIntent repeats this check, while onMainLoginStatusChanged clears the info on logout
        // instead.
        if (MainModule.getDependency().getLoginState().isLoggedIn()) {
            GuestManagerDeprecated.getInstance().clearLoginInfo();
        }
        // Passing true makes showFragment use a plain commit, since no state has been saved yet at
        // this point.
        init(true);
        // LiveData delivers its latest value to each new observer. A recreated activity whose view
        // model still holds true therefore runs the link handling again. A null or false value is
        // only logged.
        mHomeViewModel.getNeedHandleAppLink().observe(this, needHandle -> {
            if(PatchProxy.proxy(new Object[]{needHandle}, this, changeQuickRedirect, false, 7687).isSupported) {
                return;
            }
            if(needHandle != null && needHandle) {
                NLog.i(TAG, "[ViewModel] handleLinkAfterCreate");
                handleLinkAfterCreate();
            } else {
                NLog.i(TAG, "[ViewModel] does not handleLinkAfterCreate");
            }
        });
        // Paired with removeObserver in onDestroy, so onAppLifecycleChanged and
        // onActivityFirstDisplay only reach a live activity.
        MainAppLifecCycleObserver.getInstance().addObserver(this);
        // Runs on every onCreate, so a recreated activity sends the event again.
        sendDidAndHackDidEvent();
    }

    private void handleLinkAfterCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7667).isSupported) {
            return;
        }
        // A link carried in the launching intent takes precedence. The clipboard is only read when
        // the intent has no such extra.
        if (getIntent() != null && getIntent().hasExtra("extra_uri_from_link")) {
            Uri uri = getIntent().getParcelableExtra("extra_uri_from_link");
            NLog.i(TAG, "EXTRA_URI_FROM_LINK: " + uri.toString());
            AppLinkInstance.getInstance().openLink(this, uri);
        } else {
            // The flag defaults to true when unset and is written false right away. On a fresh
            // install the read gives true and false is stored, so a later launch reads false and
            // skips the clipboard check.
            boolean isFirstRun = GlobalSP.getInstance().getBoolean("first_run", true);
            if (isFirstRun) {
                GlobalSP.getInstance().putBoolean("first_run", false);
            }
            Logger.i(TAG, "is first Run: " + isFirstRun);
            if (isFirstRun) {
                // The clipboard is read 500 ms later on the main thread. The link is opened only
                // if the text is non-empty and isAppLinkValid accepts it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7686).isSupported) {
                        return;
                    }
                    String clipText = NeoClipUtils.getClipText();
                    Logger.i(TAG, "getTextFromClipboard: " + clipText);
                    if (TextUtils.isEmpty(clipText) || !isAppLinkValid(clipText)) {
                        return;
                    }
                    Uri uri = Uri.parse(clipText);
                    AppLinkInstance.getInstance().openLink(this, uri);
                }, 500L);
            }
        }
    }

    /**
     * Only a prefix match against one scheme string, chosen by region. With isOverseas false, text
     * starting with the first scheme returns true and text starting with the overseas scheme
     * returns false. The match is case-sensitive and the rest of the link is not parsed.
     */
    private boolean isAppLinkValid(String link) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{link}, this, changeQuickRedirect, false, 7668);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }
        String appLinkString = "larkm://";
        if (MainModule.getDependency().isOverseas()) {
            appLinkString = "larkmg://";
            NLog.i(TAG, "Use oversea applink");
        }
        if (link.startsWith(appLinkString)) {
            Logger.i(TAG,"[applink valid] clipboard applink is valid");
            return true;
        }
        Logger.i(TAG, "[applink invalid] clipboard applink is invalid");
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7669).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        NLog.i(TAG, "onNewIntent");
        if (MainModule.getDependency().getLoginState().isLoggedIn()) {
            GuestManagerDeprecated.getInstance().clearLoginInfo();
        }
        // Passing false makes showFragment commit allowing state loss.
        init(false);
    }

    /**
     * Picks the fragment from the current login state rather than from any argument, and tracks a
     * page display event for the branch taken. The container is replaced with a fresh fragment
     * instance even when the same type is already shown.
     */
    private void init(boolean isFromOnCreate) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromOnCreate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7670).isSupported) {
            return;
        }
        NLog.i(TAG, "init, isFromCreate: " + isFromOnCreate);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (MainModule.getDependency().getLoginState().isLoggedIn()) {
            NeoHitPointEvent.track("vc_login_page", "display");
            Log.i(TAG, "init user login");
            Log.d(TAG, "init lastLoginId " + AccountDataHelper.getLastLoginUserId());
            HomeBaseFragment fragment = getFragment(true);
            showFragment(fragmentManager, fragment, isFromOnCreate);

        } else {
            NeoHitPointEvent.track("vc_before_login_page", "display");
            Log.i(TAG, "init user loginout");
            HomeBaseFragment fragment = getFragment(false);
            showFragment(fragmentManager, fragment, isFromOnCreate);
            NLog.d(TAG, "did valid " + NeoDidUtils.hasDid());
        }
    }

    /**
     * onCreate commits normally. Later calls come from onNewIntent or a login change, which can
     * arrive after onSaveInstanceState, where commit() would throw. So they allow state loss.
     */
    private void showFragment(FragmentManager fragmentManager, HomeBaseFragment fragment, boolean isFromOnCreate) {
        if (isFromOnCreate) {
            fragmentManager.beginTransaction()
                    .replace(R.id.main_fragment_container, fragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.main_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns a new instance on every call; callers never reuse a fragment.
     */
    private HomeBaseFragment getFragment(boolean isLoggedIn) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLoggedIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7671);
        if (proxyResult.isSupported) {
            return (HomeBaseFragment) proxyResult.result;
        }

        if (isLoggedIn) {
            return new HomeLoggedInFragment();
        }
        return new HomeNotLoggedInFragment();
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7672).isSupported) {
            return;
        }
        super.finish();
        Log.i(TAG, "finish");
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7673).isSupported) {
            return;
        }
        // Cancels every pending download in DownloadService before the activity is torn down, then
        // detaches from the lifecycle observer once super has run.
        Log.i(TAG, "onDestroy " + this.hashCode());
        DownloadService.getInstance().cancelAll();
        super.onDestroy();
        MainAppLifecCycleObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7674).isSupported) {
            return;
        }
        // Back sends the user to the launcher and leaves this activity alive in the background.
        // The default back handling, which would finish it, only runs when starting the home
        // screen fails.
        if (!switchToHome()) {
            super.onBackPressed();
        }
    }

    private boolean switchToHome() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7675);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }

        try {
            Logger.i(TAG, "switchToHome");
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK is set because the home intent launches the launcher into its own task
            // rather than into this one.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }


    @Override
    public void onActivityFirstDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7676).isSupported) {
            return;
        }
        // Reports the launch-to-login measurement once the first frame of this activity is
        // displayed.
        NeoLaunchToLogin.reportLaunchToLogin();
    }

    @Override
    public void onAppLifecycleChanged(@NonNull MainAppStateInfo oldState, @NonNull MainAppStateInfo newState) {
        if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 7677).isSupported) {
            return;
        }
        Logger.i(TAG, "onAppLifecycleChanged " + newState);
        // Only a transition whose new state is in front triggers the refreshes; oldState is not
        // read.
        if (newState.appFront) {
            checkLoginChatter();
            pullFeatureGating();
            pullAppSettings();
        }
    }

    private void pullFeatureGating() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7678).isSupported) {
            return;
        }
        Log.i(TAG, "pullFeatureGating");
        MainModule.getDependency().getFeatureGating().pull();
    }

    private void pullAppSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679).isSupported) {
            return;
        }
        Log.i(TAG, "pullAppSettings");
        MainModule.getDependency().getAppSettings().pull();
    }


    private void checkLoginChatter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7680).isSupported) {
            return;
        }
        // Skipped when logged out. The chatter is fetched for the user id held by AccountManager.
        if (MainModule.getDependency().getLoginState().isLoggedIn()) {
            NeoChatterService.getInstance().getChatter(AccountManager.getInstance().getUserId(), new IGetDataCallback<Chatter>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Chatter chatter) {
                    // Forwards through pushChatter, which has its own PatchProxy check, to
                    // NeoChatterChangePush.
                    pushChatter(chatter);
                }

                public void pushChatter(Chatter chatter) {
                    if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 7688).isSupported) {
                        return;
                    }
                    NeoChatterChangePush.getInstance().onChatterChanged(chatter);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 7689).isSupported) {
                        return;
                    }
                    // Failures are only logged; nothing is retried and the view model keeps its
                    // previous values.
                    NLog.i(TAG, "checkLoginChatter onError" + errorResult);
                }
            });
        }
    }

    /**
     * Sends the device id from AppLog as "from" and the id saved by the main dependency as "to".
     * The event is sent whether or not the two match. A JSONException from building the params is
     * printed and no event is sent.
     */
    private static void sendDidAndHackDidEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7681).isSupported) {
            return;
        }
        String did = AppLog.getDeviceId();
        String saveddid = MainModule.getDependency().getDid();
        JSONObject params = new JSONObject();
        try {
            params.put("from", did);
            params.put("to", saveddid);
            Statistics.sendEvent("vc_hack_did", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPushMineChatterChanged(Chatter chatter) {
        if(PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 7682).isSupported) {
            return;
        }
        NLog.i(TAG, "onPushMineChatterChanged: avatar changed!");
        // A null chatter is ignored. Otherwise both the avatar key and the name are copied into
        // the view model.
        if (chatter != null) {
            if (mHomeViewModel != null) {
                mHomeViewModel.setAvatarKey(chatter.getAvatarKey());
                mHomeViewModel.setUsername(chatter.getName());
            }
        }
    }

    @Override
    public void onPushMineNameChanged(String userName) {
        if(PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 7683).isSupported) {
            return;
        }
        NLog.i(TAG, "onPushMineNameChanged: userName changed: " + userName);
        if (mHomeViewModel != null) {
            mHomeViewModel.setUsername(userName);
        }
    }

    @Override
    public void onMainLoginStatusChanged(boolean isLoggedIn, NeoMainLoginParam param) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoggedIn ? (byte) 1 : (byte) 0), param}, this, changeQuickRedirect, false, 7684).isSupported) {
            return;
        }
        Log.i(TAG, "onLoginStatusChangedEvent " + isLoggedIn);
        // Guest info is cleared only on logout. Login clears it through the onCreate and
        // onNewIntent checks instead.
        if (!isLoggedIn) {
            GuestManagerDeprecated.getInstance().clearLoginInfo();
        }
        // Rebuilds the container for the new state before any meeting is started, so the home
        // fragment matches the login result.
        init(false);

        //登录成功后，回到页面
        if (isLoggedIn && param == NeoMainLoginParam.JUMP_PREVIEW) {
            // Only a successful login carrying JUMP_PREVIEW goes on to start a meeting; other
            // params just show the rebuilt home screen.
            NLog.d(TAG, "addLoginStatusCallback JUMP_PREVIEW");
            startMeetingAfterLogin();
        }
    }

    public void startMeetingAfterLogin() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7685).isSupported) {
            return;
        }
        // Uses fixed literal arguments with GROUP_ID as the id type. A new random UUID string is
        // generated on every call, so repeated calls never share that value.
        VideoChatService.inst().launchVideoMeeting(this, "0", MeetingSpaceMetadata.IDType.GROUP_ID, "", "join_meeting", UUID.randomUUID().toString());
    }
}
