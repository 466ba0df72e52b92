/*
 * Describes a request to join or leave a room. It holds the event type, the app, room, user and
 * session identifiers, a token, an optional extras list and an optional join statistics tracker.
 * Instances come only from Builder.build, because the constructor is private: newBuilder makes the
 * builder, the setters chain, and build copies the builder's current values. toString renders
 * every field except extras and statisticTracker.
 */
package com.ss.video.rtc.engine.event.engine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.engine.data.JoinRoomStatisticTracker;

import java.util.List;

public class ChannelControlEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public long createTime;
    public EventType eventType;
    public List<String> extras;
    public JoinRoomStatisticTracker statisticTracker;
    public String token;

    public String userId;
    public String roomId;
    public String sessionId;

    public enum EventType {
        JOIN,
        LEAVE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Kept private so that construction goes through Builder. createTime is taken here, so it
     * records when build was called, not when the builder was created.
     */
    private ChannelControlEvent(EventType eventType, String appId, String roomId, String userId, String sessionId, String token, List<String> extras, JoinRoomStatisticTracker statisticTracker) {
        this.eventType = eventType;
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.token = token;
        this.extras = extras;
        this.statisticTracker = statisticTracker;
        this.createTime = System.currentTimeMillis();
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public EventType eventType;
        public List<String> extras;
        public JoinRoomStatisticTracker statisticTracker;
        public String token;

        public String userId;
        public String roomId;
        public String sessionId;

        /**
         * String fields start as empty strings, and extras and tracker as null, so build on a
         * fresh builder yields "" identifiers rather than nulls. eventType ends up as the
         * argument, even when that is null.
         */
        public Builder(EventType eventType) {
            this.eventType = null;
            this.appId = "";
            this.roomId = "";
            this.userId = "";
            this.sessionId = "";
            this.token = "";
            this.extras = null;
            this.statisticTracker = null;
            this.eventType = eventType;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * The list is kept by reference and passed into the event unchanged, so the caller, the
         * builder and the event all share it.
         */
        public Builder setExtras(List<String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setStatisticTracker(JoinRoomStatisticTracker statisticTracker) {
            this.statisticTracker = statisticTracker;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current values, so one builder can
         * produce several events, each with its own createTime. The extras list and tracker are
         * shared among them, not copied.
         */
        public ChannelControlEvent build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41189);
            return patchProxyResult.isSupported ? (ChannelControlEvent) patchProxyResult.result : new ChannelControlEvent(this.eventType, this.appId, this.roomId, this.userId, this.sessionId, this.token, this.extras, this.statisticTracker);
        }
    }

    public static Builder newBuilder(EventType eventType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{eventType}, null, changeQuickRedirect, true, 41187);
        // Returns the proxy's result when PatchProxy reports isSupported, and otherwise a fresh
        // Builder for the given type.
        return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder(eventType);
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41188);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Example: a LEAVE for room r1 and user u1, with every other setter left alone, prints
        // ChannelControlEvent{eventType='LEAVE', appId='', room='r1', user='u1', session='',
        // token='', time=<createTime>}.
        return "ChannelControlEvent{eventType='" + this.eventType + '\'' + ", appId='" + this.appId + '\'' + ", room='" + this.roomId + '\'' + ", user='" + this.userId + '\'' + ", session='" + this.sessionId + '\'' + ", token='" + this.token + '\'' + ", time=" + this.createTime + '}';
    }
}
