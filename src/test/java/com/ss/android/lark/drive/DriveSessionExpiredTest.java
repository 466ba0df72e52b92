/*
 * Checks the path a raw session-expired push takes from PushDispatcher to a listener registered on
 * DriveModule. The test encodes a PushSessionExpired payload, wraps it in a Packet with the
 * PUSH_SESSION_EXPIRED command and hands it to onPush2. It then waits on a latch that the listener
 * counts down. Finally it compares the reason, the delete-all flag and the message the listener
 * received with the values that were encoded.
 */
package com.ss.android.lark.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.drive.service.IDriveService;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.PushSessionExpired;
import com.ss.android.lark.sdk.PushDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DriveSessionExpiredTest {

    /** The session-expired push, through the SDK's push dispatcher, reaches the drive listener decoded. */
    @Test
    public void sessionExpiredPushReachesTheDriveListener() throws Exception {
        final List<Object[]> events = new ArrayList<>();
        // The listener may run on another thread, so the assertions only run once it has fired or
        // five seconds have passed.
        final CountDownLatch latch = new CountDownLatch(1);
        // DriveModule is built with null, and only its listener registration is used here.
        new DriveModule(null).addSessionExpiredListener((reason, shouldDeleteAllData, displayMessage) -> {
            events.add(new Object[]{reason, shouldDeleteAllData, displayMessage});
            latch.countDown();
        });

        byte[] payload = PushSessionExpired.ADAPTER.encode(new PushSessionExpired.Builder()
                .setReason(PushSessionExpired.Reason.SESSION_EXPIRED)
                .setShouldDeleteAllData(true)
                .setDisplayMessage("signed in elsewhere")
                .build());
        // One timestamp is passed for both of onPush2's time arguments.
        long now = System.currentTimeMillis();
        PushDispatcher.getInstance().onPush2(new Packet.Builder().setCmd(Command.PUSH_SESSION_EXPIRED)
                .setPayload(ByteString.of(payload)).build(), now, now);

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The protobuf Reason is expected to arrive converted to IDriveService's own
        // SessionExpiredReason enum.
        assertEquals(IDriveService.SessionExpiredReason.SESSION_EXPIRED, events.get(0)[0]);
        assertEquals(true, events.get(0)[1]);
        assertEquals("signed in elsewhere", events.get(0)[2]);
    }
}
