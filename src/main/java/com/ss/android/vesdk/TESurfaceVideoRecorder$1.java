/*
 * Error callback that the TESurfaceVideoRecorder constructor registers on the native recorder. It
 * logs the type, code and extra value of each error and leaves the message string out of the
 * logged text.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ttve.common.TECommonCallback;

public class TESurfaceVideoRecorder$1 implements TECommonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCallback(int type, int code, float extra, String message) {
        // When PatchProxy reports the call as supported, the logging below is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(code), new Float(extra), message}, this,
                changeQuickRedirect, false, 33568).isSupported) {
            return;
        }
        VELogUtil.logError("TESurfaceVideoRecorder", "onError " + type + ", " + code + ", " + extra);
    }
}
