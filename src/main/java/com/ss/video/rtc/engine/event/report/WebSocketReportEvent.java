/*
 * Reports a connection state change (interruption, loss, reconnect start or reconnected) with the
 * room, session, message, an elapsed value and a time. Events are made through newBuilder, chained
 * setters and build. build copies the builder's values and replaces a zero time with the current
 * wall-clock time in milliseconds.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebSocketReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Builder newBuilder(EventType eventType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventType}, null, changeQuickRedirect, true, 41216);
        return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder(eventType);
    }

    /**
     * These initializers apply only to an event created directly. build then overwrites every one
     * of these fields with the builder's values.
     */
    public long elapse = 0;
    public EventType eventType = null;
    public String message = "";
    public String roomId = "";
    public String sessionId = "";
    public long time = 0;

    public enum EventType {
        CONNECTION_INTERRUPT,
        CONNECTION_LOST,
        RECONNECT,
        RECONNECTED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The builder's fields have no initializers, so message, roomId and sessionId start as
         * null, and elapse and time start as 0. A built event therefore carries null strings
         * wherever no value was given, not the event's "" defaults.
         */
        public long elapse;
        public EventType eventType;
        public String message;

        public String roomId;
        public String sessionId;
        public long time;

        /**
         * Only the type is set here. Room and session have setters, while message, elapse and time
         * are public fields that callers assign directly.
         */
        public Builder(EventType eventType) {
            this.eventType = eventType;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public WebSocketReportEvent build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41218);
            if (patchProxyResult.isSupported) {
                return (WebSocketReportEvent) patchProxyResult.result;
            }
            WebSocketReportEvent webSocketReportEvent = new WebSocketReportEvent();
            // An unset time falls back to the moment of building
            long eventTime = this.time;
            // Example: a time left at 0 becomes System.currentTimeMillis() at build, while a time
            // set to 5000 is copied as 5000. As a result, an explicit time of 0 can never survive
            // a build.
            if (eventTime == 0) {
                eventTime = System.currentTimeMillis();
            }
            webSocketReportEvent.time = eventTime;
            webSocketReportEvent.elapse = this.elapse;
            webSocketReportEvent.message = this.message;
            webSocketReportEvent.roomId = this.roomId;
            webSocketReportEvent.sessionId = this.sessionId;
            webSocketReportEvent.eventType = this.eventType;
            return webSocketReportEvent;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41217);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // For example, RECONNECTED in room r1 with the other builder fields unset prints
        // WebSocketReportEvent{event='RECONNECTED', elapse=0, message='null', room='r1',
        // session='null', time=<build time>}.
        return "WebSocketReportEvent{event='" + this.eventType + '\'' + ", elapse=" + this.elapse + ", message='" + this.message + '\'' + ", room='" + this.roomId + '\'' + ", session='" + this.sessionId + '\'' + ", time=" + this.time + '}';
    }
}
