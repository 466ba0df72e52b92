/*
 * Checks a full join from the app's side. The settings point at a LocalSignalingServer over plain
 * http, and RtcEngineImpl.create followed by joinChannel must bring onJoinChannelSuccess to the
 * handler with the given room and user. The server's recorded events must then hold a joinRoom
 * whose body names the room and carries the token as Authorization. The server's member list for
 * the room must be exactly the joining user. The engine singleton is destroyed and the server
 * closed after the test.
 */
package com.ss.video.rtc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.signaling.LocalSignalingServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RtcEngineJoinTest {

    private LocalSignalingServer server;

    @After
    public void tearDown() throws Exception {
        RtcEngineImpl.destroy();
        // Null when the test failed before creating the server, so only a server that exists is
        // closed.
        if (server != null) {
            server.close();
        }
    }

    /**
     * Join through the engine's front, with the servers of the settings (plain scheme): the
     * engine asks the decision service for its signaling domain, the signaling socket connects
     * there, sends joinRoom for the room and user, and the server's join success reaches the app.
     */
    @Test
    public void joinChannelReachesAppThroughLocalSignalingServer() throws Exception {
        server = new LocalSignalingServer();
        // tearDown does not clear these properties, so they stay set for any later test in the
        // same JVM.
        System.setProperty("rtc.server.host", server.host());
        System.setProperty("rtc.server.scheme", "http");
        ConfigureManager.instance().setVendorType(Constants.VendorType.VENDOR_TYPE_LARKRTC, false, "neo");
        // The handler may run off the test thread, so its results travel through a latch and
        // atomic references that the test thread reads only after the wait.
        CountDownLatch joined = new CountDownLatch(1);
        AtomicReference<String> joinedChannel = new AtomicReference<>();
        AtomicReference<String> joinedUid = new AtomicReference<>();
        IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
                joinedChannel.set(channel);
                joinedUid.set(uid);
                joined.countDown();
            }
        };
        Application app = RuntimeEnvironment.getApplication();

        RtcEngineImpl engine = RtcEngineImpl.create(app, "app-1", handler);
        engine.joinChannel("token-1", "room-1", "", "user-1");

        // Waits at most 20 seconds; a false return fails the test with the message.
        assertTrue("join success reached the app", joined.await(20, TimeUnit.SECONDS));
        assertEquals("room-1", joinedChannel.get());
        assertEquals("user-1", joinedUid.get());
        JSONArray join = null;
        // Keeps the last joinRoom seen. If none was recorded, join stays null and the next
        // assertion throws a NullPointerException.
        for (JSONArray event : server.events) {
            if ("joinRoom".equals(event.getString(0))) {
                join = event;
            }
        }
        assertEquals("room-1", join.getJSONObject(1).getString("roomId"));
        assertEquals("token-1", join.getJSONObject(1).getString("Authorization"));
        // The room must hold exactly one member, user-1.
        assertEquals(java.util.Collections.singletonList("user-1"), server.users("room-1"));
    }
}
