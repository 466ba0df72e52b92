package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  a camera capturer with its event and switch callbacks. */
public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();

        void onCameraConfig(int width, int height, CameraEnumerationAndroid.CaptureFormat.FramerateRange framerateRange);
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
