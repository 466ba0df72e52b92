/*
 * Info callback that the constructor registers on the native recorder. Every info event is written
 * through the error log with its type, code, extra value and message.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ttve.common.TECommonCallback;

public class TESurfaceVideoRecorder$2 implements TECommonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCallback(int type, int code, float extra, String message) {
        // A supported PatchProxy result skips the log line entirely.
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(code), new Float(extra), message}, this,
                changeQuickRedirect, false, 33569).isSupported) {
            return;
        }
        VELogUtil.logError("TESurfaceVideoRecorder", "onError " + type + ", " + code + ", " + extra + ", " + message);
    }
}
