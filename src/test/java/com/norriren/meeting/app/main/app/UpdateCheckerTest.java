package com.norriren.meeting.app.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.Icon;
import com.ss.android.lark.pb.videoconference.v1.Position;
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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;


/**
 * The update check from the start of a signed-in user: a newer version at the server, with its
 * upgrade banner, shows the banner on home, whose "update" downloads the package and offers it for
 * install through the app's file provider; a version below the server's minimum blocks the app with
 * the force-update dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class UpdateCheckerTest {

    @Before
    public void installedVersion() {
        // The installed app's version (the manifest gives none).
        Context app = RuntimeEnvironment.getApplication();
        // The shadow package record is edited in place, so every later read of versionName gives
        // "2.0.0", the value each test's server versions are compared with.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
    }

    @After
    public void signOut() {
        Screens.closeAll();
        // A latest version of 1.0.0 with minimum 0.0.0 sits below the installed 2.0.0, and the
        // package and banners are emptied.
        Sdk.getServer().setLatestVersion("1.0.0", "0.0.0", 1);
        Sdk.getServer().setLatestPackage(null, "");
        Sdk.getServer().setBanners(Collections.emptyList());
        AccountManager.getInstance().clearLoginInfo();
        // Signing out mirrors signedIn in reverse: the session is cleared first, then the
        // listeners are told, and the idle lets them act before the consent flag is reset.
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        // GlobalSP outlives the test's application, so the flag is cleared explicitly.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void newerVersionShowsTheUpdateBannerAndOffersItsDownload() throws Exception {
        // Port 0 binds a free loopback port, which is read back when the package URL is built.
        HttpServer packages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] apk = "the 99.0.0 package".getBytes();
        packages.createContext("/neo.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            // The body length matches the one sent in the headers; close ends the exchange.
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        packages.start();
        // Latest 99.0.0 is above the installed 2.0.0, and minimum 0.0.0 is below it, so only the
        // optional update applies.
        Sdk.getServer().setLatestVersion("99.0.0", "0.0.0", 0);
        Sdk.getServer().setLatestPackage("http://127.0.0.1:" + packages.getAddress().getPort() + "/neo.apk", "");
        // An UPGRADE banner placed on MAINPAGE is what makes the home show its update link.
        Sdk.getServer().setBanners(Collections.singletonList(new Banner(11, "Update", 5, Position.MAINPAGE, Icon.INFO,
                true, BannerType.UPGRADE, "A new version is out", "", new ArrayList<>(), 0, 2, 1, 0L)));
        MainActivity main = Screens.open(MainActivity.class).get();
        signedIn();

        // The banner view appears only after the check answers, so it is polled, null check first.
        Screens.waitFor(() -> main.findViewById(R.id.tv_click_to_update) != null && main.findViewById(R.id.tv_click_to_update).isShown());
        main.findViewById(R.id.tv_click_to_update).performClick();

        // Downloaded, the package is offered for install.
        try {
            // The download runs off the main thread; the wait ends once the latest dialog shows
            // its right button with the View_N_Install text.
            Screens.waitFor(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                TextView right = shown == null ? null : shown.findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_right);
                return right != null && shown.isShowing() && main.getString(R.string.View_N_Install).contentEquals(right.getText());
            });
        } finally {
            // The finally block stops the package server even when the wait times out.
            packages.stop(0);
        }
        ShadowDialog.getLatestDialog().findViewById(com.ss.android.lark.utils.R.id.lkui_dialog_btn_right).performClick();
        Intent installer = shadowOf(main).getNextStartedActivity();
        // The install intent carries the APK MIME type, and its URI comes from the authority
        // packageName + ".provider".
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(main.getPackageName() + ".provider", installer.getData().getAuthority());
    }

    @Test
    public void versionBelowMinimumShowsTheForceUpdateDialog() throws Exception {
        // The installed 2.0.0 is below the minimum 98.0.0, so the forced path is taken.
        Sdk.getServer().setLatestVersion("99.0.0", "98.0.0", 0);
        Screens.open(MainActivity.class);
        signedIn();

        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is not cancelable cannot be dismissed with back or an outside tap.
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
        // The account is stored before the dispatch, so listeners that read AccountManager already
        // find the session.
        AccountManager.getInstance().saveLoginInfo(info);
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(true);
    }
}
