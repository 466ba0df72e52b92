/*
 * Sends the same offline push message through OfflinePush.onMessage twice, once before and once
 * after signing in, and counts what the notification manager's shadow shows. The first push is
 * drained with idleMainLooper and must show nothing. After sign-in the test waits for exactly one
 * notification and checks its title, text and id.
 */
package com.ss.android.lark.notification.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.lark.LarkTestApp;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * An offline push that reaches the listener the app registers at start (InitOfflinePushTask) is
 * shown as a notification (OfflineNotification), but only while a user is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LarkTestApp.class)
public class OfflineNotificationTest {

    @Test
    public void offlinePushIsShownOnlyWhenSignedIn() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Title and text from this JSON are expected on the notification; its "id" of 3 is not the
        // notification id checked below.
        String message = "{\"title\":\"Alice\",\"text\":\"Join the meeting\",\"id\":3}";

        OfflinePush.onMessage(app, message, 1, "vendor-token");
        // Runs any posted work, so a count of zero means the push was dropped rather than still
        // pending.
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications.size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LarkTestApp.signIn(activity, "u1");
        // The second push is sent only once AccountManager reports a login session.
        assertTrue(LarkTestApp.waitFor(() -> AccountManager.getInstance().hasLoginSession()));
        OfflinePush.onMessage(app, message, 1, "vendor-token");
        assertTrue(LarkTestApp.waitFor(() -> notifications.size() == 1));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals("Alice", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join the meeting", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The shown notification's id is expected to be 30000.
        assertEquals(30000, notifications.getActiveNotifications()[0].getId());
    }
}
