/*
 * Checks, under Robolectric, that EngineEventHandler passes a room join success to the app's
 * IRtcEngineEventHandler only for the session that the last JOIN control event named. A plain
 * report arrives as onJoinChannelSuccess and a reconnect report as onRejoinChannelSuccess.
 */
package com.ss.video.rtc.engine.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EngineEventHandlerTest {

    @After
    public void tearDown() {
        // The handler is held statically by RtcEngineImpl. Clearing it after each test stops this
        // test's latch-counting handler from getting events of later tests.
        RtcEngineImpl.setEventHandler(null);
    }

    /**
     * Builds a JOIN_SUCCESS report for room-1 and user alice with elapse 42. Between the reports
     * the test sends, only the session id and the reconnect flag differ.
     */
    private static OnRoomStateChangedEvent joinSuccess(String sessionId, boolean reconnect) {
        OnRoomStateChangedEvent event = new OnRoomStateChangedEvent(OnRoomStateChangedEvent.EventType.JOIN_SUCCESS);
        event.sessionId = sessionId;
        event.roomId = "room-1";
        event.clientId = "alice";
        event.elapse = 42;
        event.isReconnect = reconnect;
        return event;
    }

    @Test
    public void joinSuccessOfTheJoinedSessionReachesTheApp_staleAndReconnectAreTold() throws Exception {
        // Callbacks may come on another thread. That is why the list is thread-safe and a latch
        // opens after the two expected calls.
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        RtcEngineImpl.setEventHandler(new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
                calls.add("join:" + channel + ":" + uid + ":" + elapsed);
                done.countDown();
            }

            @Override
            public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
                calls.add("rejoin:" + channel + ":" + uid + ":" + elapsed);
                done.countDown();
            }
        });

        EngineEventHandler handler = new EngineEventHandler();
        handler.onChannelControlEvent(ChannelControlEvent.newBuilder(ChannelControlEvent.EventType.JOIN)
                .setRoomId("room-1").setUserId("alice").setSessionId("session-1").build());
        // session-0 is not the session the JOIN named, so it must not reach the app. The size
        // check of two rests on this, since its join text would equal session-1's.
        handler.onChannelStateChangedReport(joinSuccess("session-0", false));
        handler.onChannelStateChangedReport(joinSuccess("session-1", false));
        // The joined session with isReconnect set must arrive as a rejoin, with the same room,
        // user and elapse.
        handler.onChannelStateChangedReport(joinSuccess("session-1", true));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, calls.size());
        assertEquals("join:room-1:alice:42", calls.get(0));
        assertEquals("rejoin:room-1:alice:42", calls.get(1));
    }
}
