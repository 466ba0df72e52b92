/*
 * Opens the main screen, logs in as a guest through the SDK's synchronous GUEST_LOGIN command,
 * stores the returned user id and session as the account's login info and announces the login. It
 * then has the in-process server expire that user's sessions and polls until the account holds no
 * session. The checks are that the session is gone and that a listener added after sign-in heard
 * exactly one logged-out change. The @After method clears the stored login, announces the logout,
 * runs queued main-looper work and turns the consent flag off, so the next test starts with nobody
 * signed in.
 */
package com.norriren.meeting.integrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Session expiry from the start: the server ends the signed-in user's sessions and pushes
 * PUSH_SESSION_EXPIRED; the app signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class SessionExpiredProcessorTest {

    @After
    public void forgetConsent() {
        Screens.closeAll();
        AccountManager.getInstance().clearLoginInfo();
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(false);
        // Runs any work the logged-out dispatch left queued on the main looper before the consent
        // flag is reset.
        shadowOf(Looper.getMainLooper()).idle();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void serverSessionExpiryPushSignsTheUserOut() throws Exception {
        Screens.open(MainActivity.class);
        // The request builder is sent empty, and the response is decoded with the protobuf
        // adapter; only its data part is kept.
        GuestLoginResponse account = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data;
        LoginInfo info = new LoginInfo();
        info.setUserId(account.user_id);
        info.setSession(account.session_key);
        AccountManager.getInstance().saveLoginInfo(info);
        LoginStatusChangedEventListenerContainer.dispatchLoginStatusChanged(true);
        // Lets main-looper work from the logged-in dispatch run before the session is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.getInstance().hasLoginSession());

        AtomicInteger loggedOut = new AtomicInteger();
        // The listener is added after the sign-in dispatch, so that change is not counted;
        // logged-in changes add 0 and each logged-out change adds 1.
        LoginStatusChangedEventListenerContainer.addListener(isLogin -> loggedOut.addAndGet(isLogin ? 0 : 1));
        Sdk.getServer().expireSessions(account.user_id, "Signed in on another device");
        // Polls for at most 250 rounds of 20 ms, about 5 seconds, running main-looper work each
        // round because the expiry arrives asynchronously; it stops as soon as the session is
        // gone, so a missing push fails the assertion below instead of hanging.
        for (int i = 0; i < 250 && AccountManager.getInstance().hasLoginSession(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertFalse(AccountManager.getInstance().hasLoginSession());
        // The start page opens after the screens are told: told once, so one guest login follows.
        Screens.next(MainActivity.class);
        // A second logged-out notice for the same expiry would make this 2.
        assertEquals(1, loggedOut.get());
    }
}
