/*
 * Opens AuthorizationActivity the way the login service does, by calling loginWithToken on a host
 * activity and picking out the intent started for this screen. It then checks what the screen's
 * confirm and close controls do to the token's state on the test app's passport. Each test signs
 * in first and waits until AccountManager holds the returned session. The last test swaps the
 * screen's auth service for one that fails at once, and checks the loading view after that
 * failure.
 */
package com.ss.android.lark.login.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.login.R;
import com.ss.android.lark.login.confirm.QRLoginServiceImpl;
import com.ss.android.lark.login.service.impl.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Single sign-on authorization, opened by the login service with a token: confirm or close reach the passport stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class AuthorizationActivityTest {

    private static AuthorizationActivity open(Activity host, String token) {
        LoginModuleProvider.getLoginModule().getLoginService().loginWithToken(host, token);
        Intent launched = shadowOf(host).getNextStartedActivity();
        // loginWithToken may start other activities before this one, so started intents are
        // skipped until one names AuthorizationActivity.
        while (!AuthorizationActivity.class.getName().equals(launched.getComponent().getClassName())) {
            launched = shadowOf(host).getNextStartedActivity();
        }
        AuthorizationActivity screen = Robolectric.buildActivity(AuthorizationActivity.class, launched).setup().get();
        // the screen checks the token as it opens
        assertTrue(LarkTestApp.waitFor(() -> "checked".equals(LarkTestApp.passport().getQrLoginState(token))));
        return screen;
    }

    @Test
    public void confirmAuthorizesTheTokenAndCloseCancelsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String session = LarkTestApp.signIn(host, "sso-user");
        // The session is set after signIn returns, so the test waits until AccountManager reports
        // the one signIn handed back.
        assertTrue(LarkTestApp.waitFor(() -> session.equals(AccountManager.getInstance().getSession())));
        LarkTestApp.passport().addQrLoginToken("web-1");
        LarkTestApp.passport().addQrLoginToken("web-2");

        AuthorizationActivity confirming = open(host, "web-1");
        confirming.findViewById(R.id.sso_authorization_btn).performClick();
        // Confirm completes after the click returns, so the test polls until the screen finishes.
        assertTrue(LarkTestApp.waitFor(confirming::isFinishing));
        assertEquals("confirmed", LarkTestApp.passport().getQrLoginState("web-1"));

        AuthorizationActivity closing = open(host, "web-2");
        closing.findViewById(R.id.sso_close).performClick();
        // Close finishes the screen right away, while the cancel reaching the server is awaited
        // separately below.
        assertTrue(closing.isFinishing());
        assertTrue(LarkTestApp.waitFor(() -> "cancelled".equals(LarkTestApp.passport().getQrLoginState("web-2"))));
    }

    @Test
    public void confirmThatFailsAtOnceLeavesTheButtonReady() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String session = LarkTestApp.signIn(host, "sso-user");
        assertTrue(LarkTestApp.waitFor(() -> session.equals(AccountManager.getInstance().getSession())));
        LarkTestApp.passport().addQrLoginToken("web-3");
        AuthorizationActivity screen = open(host, "web-3");
        // no network: the confirm request fails before the click returns
        ReflectionHelpers.setField(screen, "mAuthService", new QRLoginServiceImpl() {
            @Override
            public void confirmQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
                callback.onError(new ErrorResult("no network"));
            }
        });
        screen.findViewById(R.id.sso_authorization_btn).performClick();
        // Runs any work the click posted to the main looper before the loading view is read.
        ShadowLooper.idleMainLooper();
        // The loading view must end up GONE even though the error arrived before performClick
        // returned.
        assertEquals(View.GONE, screen.findViewById(R.id.sso_loading).getVisibility());
    }
}
