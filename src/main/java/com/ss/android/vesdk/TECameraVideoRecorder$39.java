/*
 * Wraps raw pixel data from a frame screen shot into a VEFrame and delivers it to a VERecorder
 * IVEFrameShotScreenCallback.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;

public class TECameraVideoRecorder$39 implements MediaRecordPresenter.OnVEFrameCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.IVEFrameShotScreenCallback frameCallback;

    TECameraVideoRecorder$39(TECameraVideoRecorder recorder, VERecorder.IVEFrameShotScreenCallback iVEFrameShotScreenCallback) {
        this.frameCallback = iVEFrameShotScreenCallback;
    }

    @Override
    public void onResult(int[] data, int width, int height, int type) {
        if (!PatchProxy.proxy(new Object[]{data, new Integer(width), new Integer(height), new Integer(type)}, this, changeQuickRedirect, false, 33478).isSupported) {
            // The int array is read as ARGB8 at the reported width and height, with rotation 0 and
            // timestamp 0L; a 720 by 1280 result thus becomes a 720x1280 ARGB8 frame.
            VEFrame frame = VEFrame.createIntArrayFrame(data, width, height, 0, 0L, VEFrame.ETEPixelFormat.TEPixFmt_ARGB8);
            // The status here is always 0, and frameCallback is called without a null check, so it
            // must be set.
            this.frameCallback.onShotScreen(frame, 0);
        }
    }
}
