/*
 * Runs the app start under the consent-given application and waits until offline push is
 * registered. It then posts notifications through OfflinePush and fires their content intents to
 * see which activity, if any, starts. Each payload nests an extra_str JSON whose direct value
 * picks the target: here 4 opens nothing and 1 opens MainActivity. The After step closes screens
 * and clears the stored consent so later tests start without it.
 */
package com.norriren.meeting.app.task.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Offline push from the start: the device registers for pushes once its id is known; tapping a
 * chat notification of the push vendor opens the main screen, a doc notification opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class InitOfflinePushTaskTest {

    @After
    public void forgetConsent() {
        Screens.closeAll();
        // Consent sits in global prefs that outlast the test, so it is set back to false.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void registeredDeviceOpensTheMainScreenOnAChatNotificationTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.open(MainActivity.class);
        Screens.waitFor(OfflinePush::isRegistered);
        // Drops the activities started while the main screen opened, so the next read sees only
        // what a tap starts.
        shadowOf(app).clearNextStartedActivities();

        tap(app, OfflinePush.showNotification(app, 1, "Dana: lunch?", "{\"extra_str\":\"{\\\"direct\\\":4}\"}"));
        // Null means the tap started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(app, OfflinePush.showNotification(app, 1, "Dana: meeting at 3", "{\"extra_str\":\"{\\\"direct\\\":1}\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static void tap(Context context, int notificationId) throws Exception {
        // -1 from showNotification means nothing was posted.
        assertTrue(notificationId != -1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sends the notification's content intent, as a tap would.
        shadowOf(manager).getNotification(notificationId).contentIntent.send();
        Screens.waitFor(() -> true);
    }
}
