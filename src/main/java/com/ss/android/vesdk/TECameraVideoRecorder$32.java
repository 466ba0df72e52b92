/*
 * Lets FaceBeautyInvoker ask the app to lay out AR text: the content string and BefTextLayout go
 * to a VERecorder OnARTextBitmapCallback, and its BefTextLayoutResult is handed back.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;

public class TECameraVideoRecorder$32 implements FaceBeautyInvoker.OnARTextBitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.OnARTextBitmapCallback arTextBitmapCallback;

    TECameraVideoRecorder$32(TECameraVideoRecorder recorder, VERecorder.OnARTextBitmapCallback onARTextBitmapCallback) {
        this.arTextBitmapCallback = onARTextBitmapCallback;
    }

    @Override
    public BefTextLayoutResult onResult(String content, BefTextLayout layout) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, layout}, this, changeQuickRedirect, false, 33465);
        // When PatchProxy reports the call as supported, its stored result is cast and returned in
        // place of the callback's.
        if (proxyResult.isSupported) {
            return (BefTextLayoutResult) proxyResult.result;
        }
        if (this.arTextBitmapCallback != null) {
            return this.arTextBitmapCallback.onResult(content, layout);
        }
        // With no callback registered the invoker receives null rather than a layout result.
        return null;
    }
}
