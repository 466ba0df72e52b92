/*
 * Adapts preview ratio notifications for the wrapped VEPreviewRadioListener.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$23 implements FaceBeautyInvoker.OnPreviewRadioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    VERecorder.VEPreviewRadioListener val$callback;

    @Override
    public void onInfo(int oldWidth, int oldHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(oldWidth), new Integer(oldHeight)}, this, changeQuickRedirect, false, 33455).isSupported) {
            // The first value is used as an ordinal into VEPreviewRadio.values(), so 0 maps to its
            // first constant. The second value is passed through unchanged.
            this.val$callback.onInfo(VEPreviewRadio.values()[oldWidth], oldHeight);
        }
    }
}
