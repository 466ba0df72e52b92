/*
 * Calls NotificationInitor.createChannels directly on the test's application, then reads both
 * channels back from the NotificationManager by id and checks each one's importance and sound.
 */
package com.norriren.meeting.app.initiator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notifications at start: the message channel (important, with the raw notification sound) and the
 * ongoing-call channel that the meeting's foreground service posts to (silent, default importance).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInitorTest {

    @Test
    public void createsMessageAndOngoingCallChannels() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationInitor.createChannels(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel normal = manager.getNotificationChannel("normal_v2");
        assertNotNull(normal);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, normal.getImportance());
        // Only the end of the sound URI is checked, so its scheme and package part can be
        // anything.
        assertTrue(normal.getSound().toString().endsWith("/raw/notification"));

        NotificationChannel calls = manager.getNotificationChannel("vc_foreground");
        assertNotNull(calls);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, calls.getImportance());
        // A null sound means the ongoing-call channel posts without playing a tone.
        assertNull(calls.getSound());
    }
}
