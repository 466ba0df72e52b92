/*
 * Tests sign-in and logout in the app started by LarkTestApp, which provides signIn, waitFor and a
 * passport service. The first test signs u1 in and checks four things: the sign-in screen was
 * launched, AccountManager holds the session, it holds the user id, and the session cookie is set.
 * It then logs out and checks that the passport, the account and the cookie jar no longer hold the
 * session. The second test forces Env's debug flag on, checks that the domestic sign-in settings
 * stay, and restores the flag afterwards.
 */
package com.ss.android.lark.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.login.service.impl.LoginServiceImpl;
import com.ss.lark.signinsdk.v1.http.HttpConfig;
import com.ss.lark.signinsdk.v2.featurec.login.LoginClearTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Sign-in and logout through the login service the app starts (InitSignInSdkTask). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class LoginFlowTest {

    private static String sessionCookie() {
        HttpUrl url = HttpUrl.parse(LoginModule.getDependency().getUserId());
        // Cookies are read from the shared client's cookie jar, as they would be attached to a
        // request for that URL.
        List<Cookie> cookies = LarkHttpClient.getClient().cookieJar().loadForRequest(url);
        // The method returns the value of the first cookie named session, or null when no cookie
        // has that name.
        for (Cookie cookie : cookies) {
            if ("session".equals(cookie.name())) {
                return cookie.value();
            }
        }
        return null;
    }

    @Test
    public void signInSavesSessionAndCookieAndLogoutEndsAndClearsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginServiceImpl login = (LoginServiceImpl) LoginModuleProvider.getLoginModule().getLoginService();

        // signIn returns the session string that the later waits compare against.
        String session = LarkTestApp.signIn(activity, "u1");
        // the sign-in SDK's screen was opened first
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The first activity started must be the sign-in SDK's LoginClearTaskActivity.
        assertEquals(LoginClearTaskActivity.class.getName(), opened.getComponent().getClassName());
        // The account is saved in the background, so the test waits until AccountManager reports
        // this session.
        assertTrue(LarkTestApp.waitFor(() -> session.equals(AccountManager.getInstance().getSession())));
        assertEquals("u1", AccountManager.getInstance().getUserId());
        // the cookie is saved after the account, on the same background thread
        assertTrue(LarkTestApp.waitFor(() -> session.equals(sessionCookie())));

        AtomicReference<Boolean> result = new AtomicReference<>();
        // The callback stores the outcome in result, which stays null until logout finishes.
        login.logoutWithCallback(activity, false, "test", result::set);
        assertTrue(LarkTestApp.waitFor(() -> result.get() != null));
        // true means the logout succeeded.
        assertTrue(result.get());
        // the passport stand-in ended the session
        assertFalse(LarkTestApp.passport().hasSession(session));
        assertFalse(AccountManager.getInstance().hasLoginSession());
        // With the session ended, no cookie named session is left for the URL.
        assertEquals(null, sessionCookie());
    }

    @Test
    public void aDebugBuildSignsInAtItsOwnRegion() {
        // Env.debug is a static field and is set through reflection. The finally block puts it
        // back to false so later tests see the normal value.
        ReflectionHelpers.setStaticField(Env.class, "debug", true);
        try {
            // the domestic build, debug or not, keeps the domestic sign-in pages
            assertFalse(HttpConfig.isOverSea());
            assertEquals("https://help-meetings.feishu.cn/hc/zh-cn", HttpConfig.getHelpUrl());
        } finally {
            ReflectionHelpers.setStaticField(Env.class, "debug", false);
        }
    }
}
