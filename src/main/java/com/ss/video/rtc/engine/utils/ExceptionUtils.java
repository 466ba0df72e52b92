/*
 * Static helpers that turn a Throwable into text for logging: one flattens the stack frames into a
 * single line, the other finds the deepest cause. Each first asks PatchProxy and returns its
 * result instead when it reports isSupported.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExceptionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStackTraceString(Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 41645);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every frame is followed by " | ", so frames a and b give "a | b | " with a trailing
        // separator, and an empty trace gives "".
        String frames = "";
        for (StackTraceElement stackTraceElement : th.getStackTrace()) {
            frames = frames + stackTraceElement.toString() + " | ";
        }
        return frames;
    }

    public static String getRootCauseMessage(Throwable th) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 41646);
        if (result.isSupported) {
            return (String) result.result;
        }
        Throwable current = th;
        String rootCause = null;
        // Walks to the end of the cause chain and keeps the toString of the last cause, not its
        // message; returns null when th is null or has no cause.
        while (current != null && current.getCause() != null) {
            rootCause = current.getCause().toString();
            current = current.getCause();
        }
        return rootCause;
    }
}
