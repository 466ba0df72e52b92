/*
 * Describes a change to a stream, tagged REMOVE, ADD, SUBSCRIBED or SIZE through EvenType. It
 * carries the user, room, session and stream identifiers, a screen flag, the stream object, the
 * subscription state and config, and the width, height and rotation. Events are made through
 * newBuilder, chained setters and build, which copies all twelve fields into a new event. The
 * event class has only the implicit no-argument constructor, and its toString renders every field.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;

public class StreamStateChangedReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ByteStream byteStream;
    public EvenType eventType;
    public int height;
    public boolean isScreen;
    public SubscribeConfig subscribeConfig;
    public SubscribeState subscribeState;
    public int rotation;
    public String streamId;
    public String userId;
    public String roomId;
    public String sessionId;
    public int width;

    public enum EvenType {
        REMOVE,
        ADD,
        SUBSCRIBED,
        SIZE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Unlike the other builders here, this one keeps its fields private, so values can enter only
     * through the setters.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ByteStream byteStream;
        private EvenType eventType;
        private int height;
        private boolean isScreen;
        private SubscribeConfig subscribeConfig;
        private SubscribeState subscribeState;
        private int rotation;
        private int width;

        private String userId;
        private String roomId;
        private String sessionId;

        private String streamId;

        /**
         * Strings start as "" and object fields as null, and isScreen is set to false. Width,
         * height and rotation keep the int default of 0. A bare builder therefore yields ""
         * identifiers, null stream, state and config, and a zero size.
         */
        public Builder(EvenType eventType) {
            this.userId = "";
            this.roomId = "";
            this.sessionId = "";
            this.streamId = "";
            this.byteStream = null;
            this.subscribeState = null;
            this.subscribeConfig = null;
            this.isScreen = false;
            this.eventType = eventType;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setScreen(boolean isScreen) {
            this.isScreen = isScreen;
            return this;
        }

        public Builder setByteStream(ByteStream byteStream) {
            this.byteStream = byteStream;
            return this;
        }

        public Builder setSubscribeState(SubscribeState subscribeState) {
            this.subscribeState = subscribeState;
            return this;
        }

        public Builder setSubscribeConfig(SubscribeConfig subscribeConfig) {
            this.subscribeConfig = subscribeConfig;
            return this;
        }

        /**
         * Width and height have separate setters, so a size change needs both calls. Setting only
         * the width leaves the height at 0 or at whatever it was set to earlier.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Rotation is stored as given with no range check, so any int passes through, not only
         * multiples of 90.
         */
        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current values. The ByteStream,
         * SubscribeState and SubscribeConfig references are shared with the builder, not copied.
         */
        public StreamStateChangedReportEvent build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41209);
            if (patchProxyResult.isSupported) {
                return (StreamStateChangedReportEvent) patchProxyResult.result;
            }
            StreamStateChangedReportEvent streamStateChangedReportEvent = new StreamStateChangedReportEvent();
            streamStateChangedReportEvent.eventType = this.eventType;
            streamStateChangedReportEvent.userId = this.userId;
            streamStateChangedReportEvent.roomId = this.roomId;
            streamStateChangedReportEvent.sessionId = this.sessionId;
            streamStateChangedReportEvent.streamId = this.streamId;
            streamStateChangedReportEvent.isScreen = this.isScreen;
            streamStateChangedReportEvent.byteStream = this.byteStream;
            streamStateChangedReportEvent.subscribeState = this.subscribeState;
            streamStateChangedReportEvent.subscribeConfig = this.subscribeConfig;
            streamStateChangedReportEvent.width = this.width;
            streamStateChangedReportEvent.height = this.height;
            streamStateChangedReportEvent.rotation = this.rotation;
            return streamStateChangedReportEvent;
        }
    }

    public static Builder newBuilder(EvenType eventType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventType}, null, changeQuickRedirect, true, 41207);
        // Returns the proxy's result when PatchProxy reports isSupported, and otherwise a new
        // Builder for the given type.
        return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder(eventType);
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41208);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Null objects print as null. For example, a fresh ADD builder given only user u1 yields
        // StreamStateChangedReportEvent{eventType=ADD, user='u1', room='', session='',
        // streamId='', byteStream=null, subscribeState=null, subConfigInfo=null, isScreen=false,
        // width=0, height=0, rotation=0}.
        return "StreamStateChangedReportEvent{eventType=" + this.eventType + ", user='" + this.userId + '\'' + ", room='" + this.roomId + '\'' + ", session='" + this.sessionId + '\'' + ", streamId='" + this.streamId + '\'' + ", byteStream=" + this.byteStream + ", subscribeState=" + this.subscribeState + ", subConfigInfo=" + this.subscribeConfig + ", isScreen=" + this.isScreen + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + '}';
    }
}
