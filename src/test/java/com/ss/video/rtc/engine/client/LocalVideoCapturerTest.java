/*
 * Runs LocalVideoCapturer against Robolectric's camera shadow and records each onMediaDeviceInfo
 * the capturer reports, through a dynamic proxy of EventHandler. With a front camera registered, a
 * start followed by a stop must yield INIT, then START without error, then STOP, plus one frame in
 * the camera's landscape size. With no camera registered, only INIT may appear. That test drains
 * the video thread first, so a START or STOP reported late would still be counted.
 */
package com.ss.video.rtc.engine.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.device.DeviceError;
import com.ss.video.rtc.engine.event.device.DeviceState;
import com.ss.video.rtc.engine.event.device.DeviceType;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.video.VideoPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.VideoFrame;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoCapturerTest {

    /**
     * Only onMediaDeviceInfo is recorded; the proxy answers every other EventHandler call with
     * null.
     */
    private static EventHandler recording(List<MediaDeviceInfo> infos, CountDownLatch latch) {
        return (EventHandler) Proxy.newProxyInstance(EventHandler.class.getClassLoader(), new Class<?>[]{EventHandler.class},
                (proxy, method, args) -> {
                    if ("onMediaDeviceInfo".equals(method.getName())) {
                        infos.add((MediaDeviceInfo) args[0]);
                        latch.countDown();
                    }
                    return null;
                });
    }

    @Test
    public void frontCameraStartsDeliversFramesAndStops() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 as front-facing in the shadow.
        ShadowCamera.addCameraInfo(0, front);

        List<MediaDeviceInfo> infos = new CopyOnWriteArrayList<>();
        // INIT, START and STOP each count the latch down once.
        CountDownLatch threeEvents = new CountDownLatch(3);
        LocalVideoCapturer capturer = new LocalVideoCapturer(RuntimeEnvironment.getApplication(),
                EglBase.create().getEglBaseContext(), recording(infos, threeEvents));
        List<VideoFrame> frames = new CopyOnWriteArrayList<>();
        capturer.addObserver(new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
            }

            @Override
            public void onCapturerStopped() {
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
                frames.add(frame);
            }
        });

        capturer.startCapture(1, new VideoPreset(720, 1280, 15, 800));
        capturer.stopCapture();

        // The frame assertions below run after this wait, with no wait of their own for frames.
        assertTrue(threeEvents.await(5, TimeUnit.SECONDS));
        assertEquals(DeviceState.INIT, infos.get(0).deviceState);
        assertEquals(DeviceType.CAMERA, infos.get(1).deviceType);
        assertEquals(DeviceState.START, infos.get(1).deviceState);
        assertEquals(DeviceError.DEVICE_NO_ERROR, infos.get(1).deviceError);
        assertEquals(DeviceState.STOP, infos.get(2).deviceState);
        // The preset is portrait; the camera is started landscape.
        assertEquals(1, frames.size());
        assertEquals(1280, frames.get(0).getBuffer().getWidth());
        assertEquals(720, frames.get(0).getBuffer().getHeight());
    }

    @Test
    public void noMatchingCameraStartsNothing() throws Exception {
        List<MediaDeviceInfo> infos = new CopyOnWriteArrayList<>();
        CountDownLatch initOnly = new CountDownLatch(1);
        LocalVideoCapturer capturer = new LocalVideoCapturer(RuntimeEnvironment.getApplication(),
                EglBase.create().getEglBaseContext(), recording(infos, initOnly));
        // No camera info was added in this test, so there is no camera for the capturer to open.
        capturer.startCapture(0, new VideoPreset(360, 640, 15, 400));
        capturer.stopCapture();
        assertTrue(initOnly.await(5, TimeUnit.SECONDS));
        // Wait for the video thread to run the queued start and stop.
        CountDownLatch drained = new CountDownLatch(1);
        // Queues a task behind the pending start and stop; once it runs, any START or STOP event
        // would already be recorded, so a single recorded event shows that nothing started.
        com.ss.video.rtc.engine.utils.ThreadPool.runOnVideoThread(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
        assertEquals(1, infos.size());
    }
}
