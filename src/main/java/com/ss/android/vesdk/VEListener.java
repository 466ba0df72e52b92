package com.ss.android.vesdk;

/**
 * Listener types of the recorder.
 */
public class VEListener {

    /**
     * Result code of an asynchronous recorder call: 0 on success, negative on failure.
     */
    public interface VECallListener {
        void onDone(int ret);
    }

    public interface VERecorderStateListener {
        void onNativeInit(int ret, String msg);

        void onHardEncoderInit(boolean success);
    }

    /**
     * Adds infos from the render side, e.g. 1000 "Render Env Created.", 10001 "Render Env
     * Destroyed.".
     */
    public interface VERecorderStateExtListener extends VERecorderStateListener {
        void onInfo(int infoType, int ext, String msg);
    }

    public interface VECameraStateExtListener {
        void cameraOpenSuccess();

        void cameraOpenFailed(int cameraType);
    }

    public interface VERecorderPreviewListener {
        void onPreviewStarted(int ret);
    }

    public interface VEAudioRecordStateCallback {
        void onState(int state);
    }

    public interface VEAudioRecorderStateListener {
        void onStart(int ret);

        void onStop(int ret);
    }
}
