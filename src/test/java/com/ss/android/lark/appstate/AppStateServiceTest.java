/*
 * Checks that AppStateModule's service keeps the foreground flag and tells the SDK about each
 * change. A fake SdkSender transport decodes every request and records the event of each
 * NOTICE_CLIENT_EVENT. It answers every command with an empty status-0 reply. A latch of two waits
 * for the sends, which run off the test thread.
 */
package com.ss.android.lark.appstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.appstate.service.IAppStateService;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.NoticeClientEventRequest;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppStateServiceTest {

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    /**
     * The app going to the front and to the back is kept as the foreground state and told to the SDK
     * once per change (a repeated state sends nothing).
     */
    @Test
    public void foregroundChangesReachTheSdkOncePerChange() throws Exception {
        // A copy-on-write list, because the transport adds to it from the SDK's executor while the
        // test thread reads it.
        final List<NoticeClientEventRequest.Event> events = new CopyOnWriteArrayList<>();
        final CountDownLatch two = new CountDownLatch(2);
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                if (request.cmd == Command.NOTICE_CLIENT_EVENT) {
                    events.add(NoticeClientEventRequest.ADAPTER.decode(request.payload).event);
                    two.countDown();
                }
                return Packet.ADAPTER.encode(new Packet.Builder().setCmd(request.cmd)
                        .setContextId(request.context_id).setStatus(0).build());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        IAppStateService service = new AppStateModule().getAppStateService();

        service.setAppFront(true);
        // Setting true a second time must not send another ENTER_FOREGROUND.
        service.setAppFront(true);
        assertTrue(service.isAppRealForeground());
        service.setAppFront(false);

        assertTrue(two.await(5, TimeUnit.SECONDS));
        // The extra 200 ms gives any third send time to arrive before the count of exactly 2 is
        // checked.
        Thread.sleep(200);
        assertEquals(2, events.size());
        // The sends run on the SDK's executor, so only which events went is checked, not their order.
        assertTrue(events.contains(NoticeClientEventRequest.Event.ENTER_FOREGROUND));
        assertTrue(events.contains(NoticeClientEventRequest.Event.ENTER_BACKGROUND));
        assertEquals(false, service.isAppRealForeground());
    }
}
