/*
 * Camera observer that the constructor passes to TECameraCapture. A capture start with ret 0 sets
 * cameraOpened and retries startPreview, and a stop with err 0 clears the flag. Error messages are
 * logged, and infos are ignored.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ttvecamera.TECameraCapture;

public class TESurfaceVideoRecorder$6 implements TECameraCapture.CameraObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor before the observer is handed to the camera.
     */
    TESurfaceVideoRecorder owner;

    @Override
    public void onCaptureStarted(int type, int ret) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(ret)}, this, changeQuickRedirect, false,
                33584).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onCaptureStarted: " + ret);
        // A non-zero ret leaves cameraOpened unchanged, so startPreview keeps failing its camera
        // check.
        if (ret == 0) {
            owner.cameraOpened = true;
            owner.startPreview();
        }
    }

    @Override
    public void onCaptureStopped(int err) {
        if (PatchProxy.proxy(new Object[]{new Integer(err)}, this, changeQuickRedirect, false, 33585).isSupported) {
            return;
        }
        VELogUtil.logDebug("TESurfaceVideoRecorder", "onCaptureStopped: " + err);
        // A stop with a non-zero err leaves cameraOpened as it was.
        if (err == 0) {
            owner.cameraOpened = false;
        }
    }

    @Override
    public void onMessage(int errType, String err) {
        if (PatchProxy.proxy(new Object[]{new Integer(errType), err}, this, changeQuickRedirect, false,
                33583).isSupported) {
            return;
        }
        VELogUtil.logError("TESurfaceVideoRecorder", "onCameraError: code = " + errType + ", msg = " + err);
    }

    @Override
    public void onInfo(int type, int code, String msg) {}
}
