/*
 * Cameras are listed through android.hardware.Camera with the names WebRTC gives them, and each
 * capturer fires all its events synchronously inside startCapture, whereas the library's capturer
 * opens the device on its own thread and keeps sending frames until stopped.
 */
package org.webrtc;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  cameras are those android.hardware.Camera reports; a capturer opens no device and
 * sends one black I420 frame per start, so the capture path runs. */
public class Camera1Enumerator implements CameraEnumerator {
    /**
     * Never read here; in WebRTC it chooses texture frames over byte-buffer frames.
     */
    private final boolean captureToTexture;
    private final boolean desktopMode;

    public Camera1Enumerator(boolean captureToTexture, boolean desktopMode) {
        this.captureToTexture = captureToTexture;
        this.desktopMode = desktopMode;
    }

    @Override
    public String[] getDeviceNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            names.add(nameOf(i));
        }
        return names.toArray(new String[0]);
    }

    private static String nameOf(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    private static int indexOf(String deviceName) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (nameOf(i).equals(deviceName)) {
                return i;
            }
        }
        return -1;
    }

    private static int facingOf(String deviceName) {
        int index = indexOf(deviceName);
        if (index < 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        // An unknown name gives false here, whereas WebRTC throws IllegalArgumentException.
        return facingOf(deviceName) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return facingOf(deviceName) == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        if (indexOf(deviceName) < 0) {
            throw new IllegalArgumentException("no camera " + deviceName);
        }
        return new StandInCameraCapturer(this, deviceName, eventsHandler);
    }

    static final class StandInCameraCapturer implements CameraVideoCapturer {
        private final Camera1Enumerator enumerator;
        private String deviceName;
        private final CameraEventsHandler events;
        private CapturerObserver observer;
        private boolean capturing;

        StandInCameraCapturer(Camera1Enumerator enumerator, String deviceName, CameraEventsHandler events) {
            this.enumerator = enumerator;
            this.deviceName = deviceName;
            this.events = events;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
            this.observer = observer;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            if (events != null) {
                events.onCameraOpening(deviceName);
                events.onCameraConfig(width, height, new CameraEnumerationAndroid.CaptureFormat.FramerateRange(framerate * 1000, framerate * 1000));
            }
            capturing = true;
            if (observer != null) {
                observer.onCapturerStarted(true);
                if (events != null) {
                    events.onFirstFrameAvailable();
                }
                VideoFrame frame = new VideoFrame(JavaI420Buffer.allocate(width, height), 0, System.nanoTime());
                observer.onFrameCaptured(frame);
                frame.release();
            }
        }

        @Override
        public void stopCapture() {
            if (capturing) {
                capturing = false;
                if (observer != null) {
                    observer.onCapturerStopped();
                }
                if (events != null) {
                    events.onCameraClosed();
                }
            }
        }

        /**
         * Does nothing here; WebRTC restarts capture in the new format.
         */
        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
        }

        @Override
        public void dispose() {
            stopCapture();
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            // Takes the first camera facing the other way and reopens nothing, whereas WebRTC
            // moves to the next name in the list.
            String[] names = enumerator.getDeviceNames();
            boolean front = enumerator.isFrontFacing(deviceName);
            for (String name : names) {
                if (enumerator.isFrontFacing(name) != front) {
                    deviceName = name;
                    if (handler != null) {
                        handler.onCameraSwitchDone(!front);
                    }
                    return;
                }
            }
            if (handler != null) {
                handler.onCameraSwitchError("No camera to switch to.");
            }
        }
    }
}
