/*
 * Wraps a single boolean success flag set by the constructor. toString prints it as
 * UploadLogEvent{isSuccess='true'}, or with 'false'.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UploadLogEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    public UploadLogEvent(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41212);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "UploadLogEvent{isSuccess='" + this.success + '\'' + '}';
    }
}
