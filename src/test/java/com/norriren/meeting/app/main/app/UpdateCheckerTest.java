package com.norriren.meeting.app.main.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.arch.lifecycle.ViewModelProviders;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The update check from the start of a signed-in user: a newer version at the server puts home in
 * the update-banner state; a version below the server's minimum blocks the app with the force-update
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class UpdateCheckerTest {

    @Before
    public void installedVersion() {
        // The installed app's version (the manifest gives none).
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
    }

    @After
    public void signOut() {
        Screens.closeAll();
        Sdk.getServer().setLatestVersion("1.0.0", "0.0.0", 1);
        AccountManager.getInstance().clearLoginInfo();
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void newerVersionShowsTheUpdateBanner() throws Exception {
        Sdk.getServer().setLatestVersion("99.0.0", "0.0.0", 0);
        MainActivity main = Screens.open(MainActivity.class).get();
        signedIn();

        // Home's update state: the update banner shows from it when the server's banner list
        // carries the update banner.
        HomeViewModel home = ViewModelProviders.of(main).get(HomeViewModel.class);
        Screens.waitFor(home::hasNewVersion);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionBelowMinimumShowsTheForceUpdateDialog() throws Exception {
        Sdk.getServer().setLatestVersion("99.0.0", "98.0.0", 0);
        Screens.open(MainActivity.class);
        signedIn();

        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** A sign-in on the running app: the account and its session stored, then the screens told. */
    private static void signedIn() {
        GuestLoginResponse account = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data;
        LoginInfo info = new LoginInfo();
        info.setUserId(account.user_id);
        info.setSession(account.session_key);
        info.setUserName("Erin Zhao");
        AccountManager.getInstance().saveLoginInfo(info);
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(true);
    }
}
