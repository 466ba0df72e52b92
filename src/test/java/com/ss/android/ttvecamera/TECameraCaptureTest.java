/*
 * Drives a camera session end to end on the Robolectric main looper. A capture client connects
 * with camera settings, adds a preview provider, starts, changes flash and focus, and disconnects,
 * while a recording observer collects the callbacks as strings. Callbacks arrive through the main
 * looper, so each step that should produce one is followed by idling the looper before asserting.
 * Other tests check that connecting reports a camera count to the monitor, that a second client
 * and an unsupported camera type are refused, and how the camera-kit helper picks flash and focus
 * values from the ones offered.
 */
package com.ss.android.ttvecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.huawei.camera.camerakit.CameraKit;
import com.huawei.camera.camerakit.Mode;
import com.ss.android.ttvecamera.hwcamkit.TEHwCameraKit;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera open and preview through TECameraCapture and TECameraServer on the Camera Kit camera
 * (the device is the stand-in in stubs/).
 */
@RunWith(RobolectricTestRunner.class)
public class TECameraCaptureTest {
    /**
     * Records only status, failure, capture-start and capture-stop callbacks, in arrival order, as
     * short strings such as "status 1" or "started 6 0". The other callbacks are ignored, so
     * assertions can compare against exact text.
     */
    static class RecordingObserver implements TECameraCapture.CameraObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStatus(int sta) {
            events.add("status " + sta);
        }

        @Override
        public void onValue(int key, int value) {
        }

        @Override
        public void onFailure(int err, int subErr, String info) {
            events.add("failure " + err);
        }

        @Override
        public void onMessage(int msg, String arg) {
        }

        @Override
        public void onCaptureStarted(int type, int ret) {
            events.add("started " + type + " " + ret);
        }

        @Override
        public void onCaptureStopped(int err) {
            events.add("stopped " + err);
        }

        @Override
        public void onInfo(int type, int code, String msg) {
        }
    }

    /**
     * Runs the tasks due on the main looper, so callbacks posted by connect, start and disconnect
     * reach the observer before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settings for camera type 6 with facing 0, shared by the tests that connect; connect fills in
     * the camera id from the facing, as the first test checks.
     */
    private static TECameraSettings backCamera() {
        TECameraSettings settings = new TECameraSettings(RuntimeEnvironment.getApplication(), 6);
        settings.mFacing = 0;
        return settings;
    }

    @Test
    public void opensPreviewsFocusesAndSwitchesFlashThenDisconnects() {
        RecordingObserver observer = new RecordingObserver();
        TECameraCapture capture = new TECameraCapture(observer, null);
        TECameraSettings settings = backCamera();

        // connect returns 0 at once, but the opened status (1) is only seen after the looper runs.
        assertEquals(0, capture.connect(settings));
        idle();
        assertEquals("status 1", observer.events.get(0));
        // Facing 0 picks the camera whose lens value is 1: "0" on this device.
        assertEquals("0", settings.mCameraId);

        // A provider of type 1 backed by a SurfaceTexture with a 1280x720 frame; after start the
        // preview size in the settings equals this size, as checked below.
        TECameraProviderManager.ProviderSettings provider = new TECameraProviderManager.ProviderSettings();
        provider.type = 1;
        provider.surfaceTexture = new SurfaceTexture(1);
        provider.frameSize = new TEFrameSizei(1280, 720);
        assertEquals(0, capture.addCameraProvider(provider));
        assertEquals(0, capture.start());
        idle();
        // contains accepts the started event at any position in the list; the type passed to the
        // settings (6) comes back with result 0.
        assertTrue(observer.events.contains("started 6 0"));
        assertEquals(new TEFrameSizei(1280, 720), settings.mPreviewSize);

        // Flash and focus changes are read back from the mode the Camera Kit instance last
        // created, not from the capture object.
        Mode mode = CameraKit.a(RuntimeEnvironment.getApplication()).getLastMode();
        assertTrue(mode.isConfigured());
        // Requested flash 2 (on) is Camera Kit's value 3.
        assertEquals(0, capture.switchFlashMode(2));
        assertEquals(3, mode.getFlashMode());
        // A tap at the view's centre focuses on an area centred on 0,0 with continuous picture
        // focus (2).
        assertEquals(0, capture.focusAtPoint(new TEFocusSettings(540, 960, 1080, 1920, 2)));
        assertEquals(2, mode.getFocusType());
        // The area is 180 wide and tall around 0,0, so each side lies 90 from the centre.
        assertEquals(new Rect(-90, -90, 90, 90), mode.getFocusRect());

        // Disconnect yields status 0 and a capture stop with error 0, and both are only seen after
        // idling.
        assertEquals(0, capture.disconnect());
        idle();
        assertTrue(observer.events.contains("status 0"));
        assertTrue(observer.events.contains("stopped 0"));
    }

    @Test
    public void connectRecordsTheCameraCountToTheMonitor() {
        final List<String> records = new ArrayList<>();
        // The monitor is global, so the finally block resets it to null and later tests do not
        // record into this list.
        TECameraMonitor.setMonitor(new TECameraMonitor.IMonitor() {
            @Override public void recordLong(String key, long value) { records.add(key + " " + value); }
            @Override public void recordDouble(String key, double value) { }
            @Override public void recordString(String key, String value) { }
        });
        TECameraCapture capture = new TECameraCapture(new RecordingObserver(), null);
        try {
            assertEquals(0, capture.connect(backCamera()));
            idle();
            // The expected value is the length of an array read from the Camera Kit instance, so
            // no count is fixed in the test.
            assertTrue(records.toString(), records.contains("te_record_camera_size "
                    + CameraKit.a(RuntimeEnvironment.getApplication()).a().length));
        } finally {
            // Disconnect runs even when the assertion fails, so the camera is not left held by
            // this client for later tests.
            capture.disconnect();
            TECameraMonitor.setMonitor(null);
        }
    }

    @Test
    public void callsFromAnotherClientOrForAnUnknownCameraTypeAreRefused() {
        RecordingObserver observer = new RecordingObserver();
        TECameraCapture owner = new TECameraCapture(observer, null);
        TECameraCapture other = new TECameraCapture(new RecordingObserver(), null);
        owner.connect(backCamera());
        idle();

        // While the owner is connected, start, flash and disconnect from the second client each
        // return -108 and leave the session alone; the owner's own disconnect returning 0 then
        // shows that it still held the session.
        assertEquals(-108, other.start());
        assertEquals(-108, other.switchFlashMode(1));
        assertEquals(-108, other.disconnect());
        assertEquals(0, owner.disconnect());

        RecordingObserver refused = new RecordingObserver();
        // Camera type 2 is refused: connect returns -112 and the observer's first event reports
        // the same code as a failure.
        TECameraSettings camera2 = new TECameraSettings(RuntimeEnvironment.getApplication(), 2);
        assertEquals(-112, new TECameraCapture(refused, null).connect(camera2));
        assertEquals("failure -112", refused.events.get(0));
    }

    @Test
    public void flashRequestsMapToCameraKitValuesOnlyWhenOffered() {
        TEHwCameraKit camera = new TEHwCameraKit(RuntimeEnvironment.getApplication(), null, null);
        // findFlashMode maps a requested mode to the value to set when that value is offered, else
        // -200. Request 0 gives 1, request 1 gives 2, and request 3 gives 0. Request 2 fails
        // against {0, 1, 2} because its value, 3 as the first test shows, is missing.
        assertEquals(1, camera.findFlashMode(0, new int[]{0, 1, 2, 3}));
        assertEquals(2, camera.findFlashMode(1, new int[]{2}));
        assertEquals(0, camera.findFlashMode(3, new int[]{0}));
        assertEquals(-200, camera.findFlashMode(2, new int[]{0, 1, 2}));
        // With the flag true and {1, 2, 3} offered, findFocusType picks 2; with the flag false and
        // {2, 3}, it finds nothing and returns -200.
        assertEquals(2, camera.findFocusType(new int[]{1, 2, 3}, true));
        assertEquals(-200, camera.findFocusType(new int[]{2, 3}, false));
    }
}
