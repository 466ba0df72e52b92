/*
 * Checks how the RTC service turns engine callbacks into calls on the meeting listener. Each test
 * builds a service with fixed configuration answers, initialises it against the test application,
 * and installs a listener that logs stream and connection events as strings and keeps the last
 * added stream and volume array. Events are then raised through the engine's static event handler,
 * and the assertions compare the log and the kept values. Two tests call subscribeStream without
 * joining a room and inspect the subscription the service keeps for each stream id.
 */
package com.ss.android.vc.impl;

import android.util.Pair;

import com.ss.android.vc.irtc.AbsRtcListenerImpl;
import com.ss.android.vc.irtc.ILogCallback;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ByteRtcServiceTest {

    private ByteRtcService service;
    /**
     * calls keeps listener events in arrival order; rtcLogs keeps only the type of each RTC log
     * report.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<String> rtcLogs = new ArrayList<>();
    private VcByteStream addedStream;
    private RtcAudioVolumeInfo[] volumes;

    @Before
    public void setUp() {
        // Answers each configuration question the service asks with a fixed value; video is
        // enabled and the video source is not external.
        service = new ByteRtcService() {
            @Override public boolean enableVideo() { return true; }
            @Override public String getAppId() { return "test-app"; }
            @Override public ILogCallback getLogCallback() { return null; }
            @Override public IRtcLogCallback getRtcLogCallback() { return (type, log) -> rtcLogs.add(type); }
            @Override public String getSimulcastConfig() { return "{}"; }
            @Override public boolean isExternalVideoSource() { return false; }
            @Override public Map<String, List<String>> getDnsResults() { return Collections.emptyMap(); }
            @Override public String getDeviceId() { return "device"; }
        };
        service.initInMainProcess(RuntimeEnvironment.getApplication());
        service.setRtcListener(new AbsRtcListenerImpl() {
            // Keeps the whole converted stream so its fields can be checked after the event.
            @Override public void onStreamAdd(VcByteStream stream, String roomId) { calls.add("add " + stream.streamId); addedStream = stream; }
            @Override public void onScreenStreamAdd(String roomId, String streamId) { calls.add("screenAdd " + streamId); }
            @Override public void onStreamRemove(String streamId, String roomId) { calls.add("remove " + streamId); }
            @Override public void onScreenStreamRemove(String roomId, String streamId) { calls.add("screenRemove " + streamId); }
            @Override public void onStreamSubscribed(int code, String streamId, boolean audioOn, boolean videoOn) {
                calls.add("subscribed " + code + " " + streamId + " " + audioOn + " " + videoOn);
            }
            @Override public void onAudioVolumeIndication(RtcAudioVolumeInfo[] speakers, int totalVolume) { volumes = speakers; }
            @Override public void onConnectionLost() { calls.add("lost"); }
        });
    }

    /**
     * Every stream built here has audio; a screen stream has video off and the screen flag on, and
     * a camera stream the reverse.
     */
    private static ByteStream stream(String id, String user, boolean screen) {
        ByteStream stream = new ByteStream();
        stream.streamId = id;
        stream.userId = user;
        stream.audio = true;
        stream.video = !screen;
        stream.screen = screen;
        return stream;
    }

    @Test
    public void engineStreamsReachTheMeetingAsCameraOrScreenStreams() {
        IRtcEngineEventHandler engine = RtcEngineImpl.getEventHandler();
        ByteStream camera = stream("s1", "u1", false);
        VideoStreamDescription description = new VideoStreamDescription();
        // One description of 640x360 at 15 fps and 400 kbps; the converted stream must carry the
        // width, height and max kbps.
        description.resolution = new Pair<>(640, 360);
        description.frameRate = 15;
        description.maxKbps = 400;
        camera.videoStreams = Collections.singletonList(description);

        // The screen flag sends s2 to the screen add and remove callbacks, while s1 goes to the
        // plain stream callbacks; the log keeps the order of the calls.
        engine.onStreamAdd(camera);
        engine.onStreamAdd(stream("s2", "u2", true));
        engine.onStreamRemove(stream("s2", "u2", true));
        engine.onStreamRemove(camera);
        engine.onConnectionLost();

        assertEquals(java.util.Arrays.asList("add s1", "screenAdd s2", "screenRemove s2", "remove s1", "lost"), calls);
        assertEquals("u1", addedStream.userId);
        assertTrue(addedStream.hasAudio);
        assertFalse(addedStream.isScreen);
        assertEquals(1, addedStream.streamDescriptions.size());
        assertEquals(640, addedStream.streamDescriptions.get(0).width);
        assertEquals(360, addedStream.streamDescriptions.get(0).height);
        assertEquals(400, addedStream.streamDescriptions.get(0).maxKbps);
    }

    @Test
    public void speakerVolumesAndLogReportsArePassedOn() {
        IRtcEngineEventHandler engine = RtcEngineImpl.getEventHandler();
        // Two speakers with a total of 125; the meeting receives an array of the same length and
        // order, with uid and volume taken from the first two constructor values.
        engine.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{
                new IRtcEngineEventHandler.AudioVolumeInfo("u1", 120, 100),
                new IRtcEngineEventHandler.AudioVolumeInfo("u2", 5, 4)}, 125);
        // Only the report's type reaches the log callback installed in setUp.
        engine.onLogReport("rtc_join", new JSONObject());

        assertEquals(2, volumes.length);
        assertEquals("u1", volumes[0].uid);
        assertEquals(120, volumes[0].volume);
        assertEquals("u2", volumes[1].uid);
        assertEquals(Collections.singletonList("rtc_join"), rtcLogs);
    }

    @Test
    public void subscribingOutsideAChannelFailsAndKeepsTheAskedMedia() {
        // Outside a room the listener gets the not-in-room failure state as its code. The
        // arguments true, false come back as audio false and video true, both in the callback and
        // in the stored subscription, which also keeps spatial layer 1.
        service.subscribeStream("s1", 1, true, false);

        assertEquals(Collections.singletonList("subscribed " + SubscribeState.SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM.ordinal()
                + " s1 false true"), calls);
        SubscribeConfig config = service.getSubscription("s1");
        assertFalse(config.audioEnabled);
        assertTrue(config.videoEnabled);
        assertEquals(1, config.spatialLayer);
    }

    @Test
    public void aRemovedStreamForgetsItsSubscription() {
        service.subscribeStream("s1", 0, false, false);
        // Removing the stream through the engine drops its stored subscription, so the lookup
        // returns null.
        RtcEngineImpl.getEventHandler().onStreamRemove(stream("s1", "u1", false));
        assertNull(service.getSubscription("s1"));
    }
}
