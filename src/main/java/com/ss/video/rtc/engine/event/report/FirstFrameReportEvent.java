/*
 * Reports the first frame of a local or remote audio or video stream, or a screen stream. It holds
 * the frame type, the user and stream identifiers, the size and an elapsed time. Events are made
 * through newBuilder, chained setters and build, which copies every builder field into a fresh
 * event. Unset strings stay "" and unset numbers stay 0, so a built event has null identifiers
 * only when a setter was given null.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FirstFrameReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Builder newBuilder(FrameType frameType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{frameType}, null, changeQuickRedirect, true, 41199);
        return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder(frameType);
    }

    public long elapsed = 0;
    /**
     * Null only on an event made with the no-argument constructor. build overwrites it with the
     * builder's frame type.
     */
    public FrameType frameType = null;
    public int height = 0;
    public String streamId = "";
    public String userId = "";
    public int width = 0;

    public enum FrameType {
        LOCAL_AUDIO,
        REMOTE_AUDIO,
        LOCAL_VIDEO,
        REMOTE_VIDEO,
        SCREEN_VIDEO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long elapsed = 0;
        public FrameType frameType;
        public int height = 0;
        public String streamId = "";
        public String userId = "";
        public int width = 0;

        /**
         * Only the frame type is set here. The other fields keep their initializers of "" and 0.
         */
        public Builder(FrameType frameType) {
            this.frameType = frameType;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        /**
         * Sets both sides at once: setSize(1280, 720) gives width 1280 and height 720. Zero and
         * negative values are stored without any check.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call makes a fresh event, so one builder can yield several separate events. Setter
         * calls made afterwards do not change events already built.
         */
        public FirstFrameReportEvent build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41201);
            if (patchProxyResult.isSupported) {
                return (FirstFrameReportEvent) patchProxyResult.result;
            }
            FirstFrameReportEvent firstFrameReportEvent = new FirstFrameReportEvent();
            firstFrameReportEvent.frameType = this.frameType;
            firstFrameReportEvent.userId = this.userId;
            firstFrameReportEvent.streamId = this.streamId;
            firstFrameReportEvent.width = this.width;
            firstFrameReportEvent.height = this.height;
            firstFrameReportEvent.elapsed = this.elapsed;
            return firstFrameReportEvent;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41200);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // There is no comma before user. For example, REMOTE_VIDEO for user u1 on stream s1 at
        // 640x360 prints FirstFrameReportEvent{frameType='REMOTE_VIDEO'user='u1', stream='s1',
        // width=640, height=360, elapsed=0}.
        return "FirstFrameReportEvent{frameType='" + this.frameType + '\'' + "user='" + this.userId + '\'' + ", stream='" + this.streamId + '\'' + ", width=" + this.width + ", height=" + this.height + ", elapsed=" + this.elapsed + '}';
    }
}
