/*
 * Carries an error or warning report: a category from EventType, an integer code, a message and
 * extra info, all set by the constructor. toString shows the category, the code and the info, but
 * not the message.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ErrorReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int codeType;
    public String errorInfo;
    public String errorMessage;
    public EventType eventType;

    public enum EventType {
        WARNING_UNDEFINED,
        ERROR_UNDEFINED,
        ERROR_SETUP_VIDEO,
        ERROR_JOIN_ROOM,
        ERROR_LEAVE_ROOM,
        ERROR_PERMISSION,
        ERROR_SO_LIB_LOAD,
        ERROR_CAMERA_FAILED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The two strings come message first, then info. Both are String, so a call site that swaps
     * them compiles without complaint.
     */
    public ErrorReportEvent(EventType eventType, int codeType, String errorMessage, String errorInfo) {
        this.eventType = eventType;
        this.codeType = codeType;
        this.errorMessage = errorMessage;
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41196);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, ERROR_JOIN_ROOM with code 5 and info x gives
        // ErrorReportEvent{EventType='ERROR_JOIN_ROOM', codeType='5', errorInfo='x'}.
        return "ErrorReportEvent{EventType='" + this.eventType + '\'' + ", codeType='" + this.codeType + '\'' + ", errorInfo='" + this.errorInfo + '\'' + '}';
    }
}
