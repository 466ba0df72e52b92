/*
 * Reports a user joining (JOIN_IN) or leaving (LEAVE), together with the user, room and session
 * identifiers, all set by the constructor.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserStateChangedReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EventType eventType;
    public String userId;

    public enum EventType {
        JOIN_IN,
        LEAVE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Takes three String identifiers in user, room, session order. The compiler cannot catch a
     * swap, so call sites must keep this order.
     */
    public UserStateChangedReportEvent(EventType eventType, String userId, String roomId, String sessionId) {
        this.eventType = eventType;
        this.userId = userId;
        this.roomId = roomId;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41213);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, LEAVE for user u1 in room r1 and session s1 prints
        // UserStateChangedReportEvent{EventType='LEAVE', user='u1', room='r1', session='s1'}.
        return "UserStateChangedReportEvent{EventType='" + this.eventType + '\'' + ", user='" + this.userId + '\'' + ", room='" + this.roomId + '\'' + ", session='" + this.sessionId + '\'' + '}';
    }

    /**
     * These are declared after the methods but are still ordinary instance fields, filled in by
     * the constructor above.
     */
    public String roomId;
    public String sessionId;
}
