/*
 * Exercises RtcEngineImpl's media work against a LocalSignalingServer reached on 127.0.0.1. Most
 * tests join as user-1 in room-1 through join(). They then watch two sources of results: callbacks
 * on the shared handler, which trip latches and fill references, and the server's recorded events,
 * which awaitEvent polls. Remote users are simulated with server.join and server.leave.
 * awaitOnMain is used where the engine posts work to the main looper. The last media test feeds a
 * VideoSinkAdapter directly, with no server involved.
 */
package com.ss.video.rtc.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.EGLContext;
import android.os.Looper;

import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.adapter.VideoSinkAdapter;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.mediaio.IVideoSink;
import com.ss.video.rtc.engine.signaling.LocalSignalingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.JavaI420Buffer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The engine's media jobs through its front and the local signaling server: publish of the local
 * stream, subscribe and render of a remote user's stream, mute, and leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RtcEngineMediaTest {

    private LocalSignalingServer server;
    private RtcEngineImpl engine;
    /**
     * Each latch counts one, so it records only the first such callback in a test, while the
     * paired reference holds the latest value set.
     */
    private final CountDownLatch joined = new CountDownLatch(1);
    /**
     * Entries are formatted as deviceType:deviceState, for example MICROPHONE:INIT, which the
     * rejoin test searches for. Copy-on-write lets callbacks add entries while the test thread
     * reads.
     */
    private final List<String> devices = new CopyOnWriteArrayList<>();
    private final CountDownLatch published = new CountDownLatch(1);
    private final CountDownLatch streamAdded = new CountDownLatch(1);
    private final AtomicReference<String> publishedStream = new AtomicReference<>();
    private final AtomicReference<ByteStream> addedStream = new AtomicReference<>();
    private final CountDownLatch streamRemoved = new CountDownLatch(1);
    private final AtomicReference<ByteStream> removedStream = new AtomicReference<>();
    private final CountDownLatch subscribed = new CountDownLatch(1);
    private final AtomicReference<SubscribeState> subscribeState = new AtomicReference<>();
    /**
     * Error codes from onError, in arrival order.
     */
    private final List<Integer> errors = new CopyOnWriteArrayList<>();

    /**
     * An instance field, so each test gets fresh latches and lists, because JUnit makes a new
     * instance of the test class for every test.
     */
    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            joined.countDown();
        }

        @Override
        public void onMediaDeviceChanged(MediaDeviceInfo info) {
            devices.add(info.deviceType + ":" + info.deviceState);
        }

        @Override
        public void onStreamPublishSucceed(String streamId) {
            publishedStream.set(streamId);
            published.countDown();
        }

        @Override
        public void onStreamAdd(ByteStream stream) {
            addedStream.set(stream);
            streamAdded.countDown();
        }

        @Override
        public void onStreamRemove(ByteStream stream) {
            removedStream.set(stream);
            streamRemoved.countDown();
        }

        @Override
        public void onStreamSubscribed(SubscribeState state, String streamId, SubscribeConfig config) {
            subscribeState.set(state);
            subscribed.countDown();
        }

        @Override
        public void onError(int err) {
            errors.add(err);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalSignalingServer();
        // The signaling host is set before any test creates an engine, so the engine connects to
        // this server's port.
        ConfigureManager.instance().setSignalingHost("127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() throws Exception {
        RtcEngineImpl.destroy();
        server.close();
    }

    private void join() throws Exception {
        engine = RtcEngineImpl.create(RuntimeEnvironment.getApplication(), "app-1", handler);
        engine.getMediaManager().setClientRole(1);
        engine.joinChannel("token-1", "room-1", "", "user-1");
        // Only the join callback is awaited here; each test waits itself for publish and the other
        // results it needs.
        assertTrue("joined", joined.await(20, TimeUnit.SECONDS));
    }

    /** Waits for the latch while running what the engine posts to the UI thread. */
    private static boolean awaitOnMain(CountDownLatch latch) throws InterruptedException {
        // Polls in 50 ms slices for up to 20 seconds, idling the main looper before each slice.
        // Under Robolectric the test runs on the main thread, so tasks posted there run only when
        // the test idles the looper; a plain await would block them.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (latch.await(50, TimeUnit.MILLISECONDS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the default 20-second timeout.
     */
    private JSONObject awaitEvent(String name, String key, Object value) throws Exception {
        return awaitEvent(name, key, value, 20000);
    }

    /**
     * Each pass scans every recorded event and returns the body of the first one whose name
     * matches and, when key is given, whose body value at key equals value. With key null, any
     * body matches, even a null one. value must be non-null whenever key is set. Because of the
     * do-while, a timeout of 0 still makes exactly one pass, which the manual-subscribe test uses
     * as an immediate check. Returns null once the time runs out.
     */
    private JSONObject awaitEvent(String name, String key, Object value, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (JSONArray event : server.events) {
                if (name.equals(event.getString(0))) {
                    JSONObject body = event.optJSONObject(1);
                    if (key == null || (body != null && value.equals(body.opt(key)))) {
                        return body;
                    }
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * After the join the local stream is published with an SDP offer; the server's stream id comes
     * back to the app. A remote user's stream in the room is announced to the app, subscribed with
     * an offer, and its frames reach the app's video sink.
     */
    @Test
    public void publishesLocalStreamAndSubscribesRemoteStreamIntoSink() throws Exception {
        // user-2 is in the room before user-1 joins, so its stream already exists at join time;
        // remote holds that stream's id.
        String remote = server.join("room-1", "user-2");
        join();

        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));
        // The id the app received must equal the id the server stored for user-1's stream.
        assertEquals(server.stream("room-1", "user-1").getString("streamId"), publishedStream.get());
        JSONObject publish = awaitEvent("publish", null, null);
        // The publish offer must include a video media section.
        assertTrue(publish.getJSONObject("sdpInfo").getString("sdp").contains("m=video"));

        assertTrue("remote stream announced", streamAdded.await(20, TimeUnit.SECONDS));
        assertEquals("user-2", addedStream.get().userId);
        assertEquals(remote, addedStream.get().streamId);
        assertNotNull("remote stream subscribed", awaitEvent("subscribe", "streamId", remote));
        assertTrue(server.subscriptions("room-1", "user-1").contains(remote));

        FrameCounter sink = new FrameCounter();
        // The sink is attached only after the subscribe. Frames reach it through work posted to
        // the main thread, so awaitOnMain is used instead of a plain await.
        engine.getMediaManager().setupRemoteVideo(sink, "user-2", false);
        assertTrue("remote frame rendered into the sink", awaitOnMain(sink.frames));
    }

    /** The server's join config names no srtp flag, and the media stays encrypted. */
    @Test
    public void joinConfigWithoutSrtpFlagKeepsMediaEncrypted() throws Exception {
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));

        // Reads private fields by name: the media manager's peerConnectionFactory, then its
        // options. Renaming either field breaks this test.
        Object factory = ReflectionHelpers.getField(engine.getMediaManager(), "peerConnectionFactory");
        PeerConnectionFactory.Options options = ReflectionHelpers.getField(factory, "options");
        assertFalse("encryption disabled", options.disableEncryption);
    }

    /** Muting local audio and video tells the room through the stream's attributes. */
    @Test
    public void muteLocalAudioAndVideoUpdatesStreamAttributes() throws Exception {
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));

        engine.getMediaManager().muteAudio(true);
        engine.getMediaManager().muteVideo(true);

        // This waits only for the first matching event, and the two mute calls may send more than
        // one update; the pause gives the later one time to arrive before the server's stored
        // attributes are read.
        awaitEvent("updateStreamAttributes", "streamId", publishedStream.get());
        Thread.sleep(500);
        JSONObject attributes = server.stream("room-1", "user-1").getJSONObject("attributes");
        // optBoolean defaults to true here, so a missing key fails the check and only an explicit
        // false passes.
        assertEquals("audio muted in the room", false, attributes.optBoolean("audiostream", true));
        assertEquals("video muted in the room", false, attributes.optBoolean("videostream", true));
    }

    /** Leaving withdraws the published stream and tells the server which session leaves. */
    @Test
    public void leaveChannelUnpublishesAndLeavesRoom() throws Exception {
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));
        // Kept so the leave's sessionId can be compared with the join's.
        JSONObject join = awaitEvent("joinRoom", null, null);

        engine.leaveChannel();

        assertNotNull("stream withdrawn", awaitEvent("unpublish", "streamId", publishedStream.get()));
        JSONObject leave = awaitEvent("leaveRoom", null, null);
        assertNotNull("leave sent", leave);
        // A matching sessionId shows that the leave names the session that joined.
        assertEquals(join.getString("sessionId"), leave.getString("sessionId"));
        assertFalse(server.users("room-1").contains("user-1"));
    }

    /** Joining again after a leave, with the same engine, sets the microphone up again. */
    @Test
    public void rejoinAfterLeaveSetsUpTheMicrophoneAgain() throws Exception {
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));
        engine.leaveChannel();
        assertNotNull("leave sent", awaitEvent("leaveRoom", null, null));
        // Cleared so that only device events from the rejoin count.
        devices.clear();

        engine.joinChannel("token-1", "room-1", "", "user-1");

        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds for the microphone's INIT state.
        while (!devices.contains("MICROPHONE:INIT") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("microphone set up again: " + devices, devices.contains("MICROPHONE:INIT"));
    }

    /**
     * A stream that the server announces during the call is reported and subscribed; its removal
     * is reported to the app.
     */
    @Test
    public void streamAnnouncedInCallIsSubscribedAndItsRemovalReported() throws Exception {
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));

        // user-3 joins after the publish, so its stream arrives as an announcement during the call
        // rather than as part of the join.
        String stream = server.join("room-1", "user-3");
        assertTrue("stream announced", streamAdded.await(20, TimeUnit.SECONDS));
        assertEquals("user-3", addedStream.get().userId);
        assertNotNull("stream subscribed", awaitEvent("subscribe", "streamId", stream));

        server.leave("room-1", "user-3");
        assertTrue("removal reported", streamRemoved.await(20, TimeUnit.SECONDS));
        assertEquals(stream, removedStream.get().streamId);
    }

    /** With automatic subscription off, a room stream is subscribed only when the app asks. */
    @Test
    public void manualSubscribeWaitsForTheApp() throws Exception {
        String remote = server.join("room-1", "user-2");
        // The engine is created before join() so that setSubscribeAuto applies before joining.
        // join() calls create again, so this test passes only if the setting survives that second
        // call.
        engine = RtcEngineImpl.create(RuntimeEnvironment.getApplication(), "app-1", handler);
        engine.getMediaManager().setSubscribeAuto(false);
        join();
        assertTrue("publish succeeded", published.await(20, TimeUnit.SECONDS));
        assertTrue("remote stream announced", streamAdded.await(20, TimeUnit.SECONDS));
        // Gives any automatic subscribe time to reach the server; the timeout of 0 then makes one
        // check, which must find none.
        Thread.sleep(500);
        assertNull("not subscribed on its own", awaitEvent("subscribe", "streamId", remote, 0));

        // The app's explicit request; only after this may a subscribe for the stream reach the
        // server.
        engine.getMediaManager().subscribeStream(remote, new SubscribeConfig(true, true, 0));

        assertNotNull("subscribed on request", awaitEvent("subscribe", "streamId", remote));
        assertTrue("subscribe result reported", subscribed.await(20, TimeUnit.SECONDS));
        assertEquals(SubscribeState.SUBSCRIBE_STATE_SUCCESS, subscribeState.get());
    }

    /** A publish that the server refuses with 403 reaches the app as a permission error. */
    @Test
    public void refusedPublishReportsNoPermission() throws Exception {
        // The server refuses user-1's publish with 403.
        server.forbidPublish("user-1");
        join();

        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds until the no-permission code shows up among the
        // reported errors.
        while (!errors.contains(-1002) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("no-permission error reported: " + errors, errors.contains(-1002));
        // A count still at one means no publish-success callback arrived.
        assertEquals(1, published.getCount());
    }

    /**
     * A sink that asks for another pixel format gets one packed I420 array: each plane's rows
     * without the padding that the frame's strides carry.
     */
    @Test
    public void paddedFrameReachesPackedSinkWithoutStridePadding() {
        AtomicReference<byte[]> packed = new AtomicReference<>();
        // Overrides the pixel format and captures the array handed to consumeByteArrayFrame.
        FrameCounter sink = new FrameCounter() {
            @Override public int getPixelFormat() { return 1; }
            @Override public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation,
                                                        long timeStampNs) { packed.set(data); }
        };
        // A 2x2 frame. The Y plane has stride 4, so its rows hold 1,2 and 3,4, each followed by
        // two padding zeros. U and V are 1x1 with stride 2, so 5 and 6 each carry one padding
        // byte. With the padding dropped, the packed result is Y 1,2,3,4, then U 5, then V 6.
        JavaI420Buffer buffer = JavaI420Buffer.wrap(2, 2, ByteBuffer.wrap(new byte[]{1, 2, 0, 0, 3, 4, 0, 0}), 4,
                ByteBuffer.wrap(new byte[]{5, 0}), 2, ByteBuffer.wrap(new byte[]{6, 0}), 2, null);

        new VideoSinkAdapter(sink, "user-2", false, null).renderFrame(new VideoFrame(buffer, 0, 0));

        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, packed.get());
    }

    /** A sink that asks for I420 byte arrays and counts what it gets. */
    static class FrameCounter implements IVideoSink {
        /**
         * Counts down on the first frame of any delivery kind; later frames leave it at zero.
         */
        final CountDownLatch frames = new CountDownLatch(1);

        @Override public boolean onInitialize() { return true; }
        @Override public boolean onStart() { return true; }
        @Override public void onStop() { }
        @Override public void onDispose() { }
        @Override public EGLContext getEGLContextHandle() { return null; }
        @Override public int getBufferType() { return 1; }
        @Override public int getPixelFormat() { return PIXEL_FORMAT_I420; }
        @Override public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                                                  long timeStampNs, float[] transformMatrix) { frames.countDown(); }
        @Override public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation,
                                                    long timeStampNs) { frames.countDown(); }
        @Override public void consumeByteBufferFrame(ByteBuffer data, int format, int width, int height, int rotation,
                                                     long timeStampNs) { frames.countDown(); }
        @Override public void consumeYUVByteArrayFrame(byte[] bufferY, byte[] bufferU, byte[] bufferV, int width,
                                                       int height, int strideY, int strideU, int strideV, int rotation,
                                                       long timestamp, boolean mirror) { frames.countDown(); }
    }
}
