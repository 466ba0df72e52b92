/*
 * Native-create callback that the constructor registers; it declares nothing beyond the redirect
 * field.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ttve.nativePort.NativeCallbacks;

public class TESurfaceVideoRecorder$7 implements NativeCallbacks.INativeCreateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
}
