/*
 * Drives the desktop QR-login confirm screen inside the started test app. open goes through
 * QRCodeConfirmActivity.launch from a plain host activity and builds the screen from the intent
 * that launch started. Each test then clicks a control and reads the token's state back from
 * LarkTestApp.passport().
 */
package com.ss.android.lark.login.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.norriren.meeting.app.Screens;
import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The desktop QR-login confirm screen, in the started app: its buttons reach the passport stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class QRCodeConfirmScreenTest {

    private static QRCodeConfirmActivity open(String token) {
        // launch needs a running activity to start from; Robolectric captures the intent it starts
        // instead of opening anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeConfirmActivity.launch(host, token, "Log in on the desktop?", true);
        Intent launched = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QRCodeConfirmActivity.class, launched).setup().get();
    }

    @Test
    public void confirmAndCancelReachThePassportServer() {
        // Both tokens are registered first, so confirm and cancel each act on a token the server
        // knows, one per screen.
        LarkTestApp.passport().addQrLoginToken("desk-1");
        LarkTestApp.passport().addQrLoginToken("desk-2");

        QRCodeConfirmActivity confirming = open("desk-1");
        assertEquals(confirming.getString(R.string.lark_qrcode_log_in), Screens.wordOf(confirming.findViewById(R.id.login_button)));
        confirming.findViewById(R.id.login_button).performClick();
        // Confirming completes after the click returns, so the test polls until the screen
        // finishes before reading the state.
        assertTrue(LarkTestApp.waitFor(confirming::isFinishing));
        assertEquals("confirmed", LarkTestApp.passport().getQrLoginState("desk-1"));

        QRCodeConfirmActivity cancelling = open("desk-2");
        ViewGroup titleBar = cancelling.findViewById(R.id.titlebar);
        // The cancel control is expected to be the title bar's first child and to carry the cancel
        // string.
        assertEquals(cancelling.getString(R.string.lark_qrcode_cancel), Screens.wordOf(titleBar.getChildAt(0)));
        titleBar.getChildAt(0).performClick();
        // Here the wait is on the token state itself rather than on the screen finishing.
        assertTrue(LarkTestApp.waitFor(() -> "cancelled".equals(LarkTestApp.passport().getQrLoginState("desk-2"))));
    }
}
