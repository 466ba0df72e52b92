/*
 * Sits between a video source and a frame render as a CapturerObserver. Each frame passed to
 * onFrameCaptured may trigger a one-time first-frame report (screen, local or remote), may trigger
 * a size or rotation change report, and is then forwarded to the current IFrameRender under this
 * object's lock. setFrameRender and release swap out or tear down the render under the same lock
 * and run the IVideoSink lifecycle calls. The setters supply the user id, channel id, start time
 * and screen flag, which are read whenever a frame arrives.
 */
package com.ss.video.rtc.engine.client;

import android.support.annotation.UiThread;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.report.FirstFrameReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.mediaio.IFrameRender;
import com.ss.video.rtc.engine.mediaio.IVideoSink;
import com.ss.video.rtc.engine.statistics.RenderStatistics;
import com.ss.video.rtc.engine.statistics.StatisticsReport;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

//注意：这里面只能采集视频的宽和高，但是不知道视频的帧率。
public class VideoRenderProxy {
    private static final String TAG = "VideoRenderProxy";

    private IFrameRender mFrameRender = null;
    /**
     * Cleared after the first frame is reported and never set back, so each proxy sends at most
     * one first-frame report.
     */
    private boolean mFirstFramePending = true;
    private String mChannelId = null;
    private boolean mIsLocal = false;
    /**
     * Millisecond baseline for the first-frame elapsed time; it stays 0 unless setStartTime is
     * called.
     */
    private long mStartTime = 0;
    private String userId = "";
    private boolean mIsScreen = false;
    private RenderStatistics mRenderStatistics = null;
    private boolean stopped = false;

    public VideoRenderProxy(boolean local, EventHandler eventHandler) {
        mIsLocal = local;
        this.eventHandler = eventHandler;
        // Created with the empty userId; setUserId and setChannelId pass later values into it.
        mRenderStatistics = new RenderStatistics(userId);
    }

    @UiThread
    public void setFrameRender(IFrameRender frameRender) {
        // This is the same lock as the render step in onFrameCaptured, so a frame is never handed
        // to a render while it is being swapped out.
        synchronized (this) {
            // The old sink is stopped and disposed before the new one is initialized and started;
            // passing null detaches the render, and later frames are then neither rendered nor
            // counted.
            if (mFrameRender != null && mFrameRender instanceof IVideoSink) {
                ((IVideoSink) mFrameRender).onStop();
                ((IVideoSink) mFrameRender).onDispose();
            }
            if (frameRender != null && frameRender instanceof IVideoSink) {
                ((IVideoSink) frameRender).onInitialize();
                ((IVideoSink) frameRender).onStart();
            }
            mFrameRender = frameRender;
        }
    }

    public void setUserId(String id) {
        userId = id;
        if (mRenderStatistics != null)
            mRenderStatistics.setUser(id);
    }

    public void setStartTime(long time) {
        mStartTime = time;
    }

    public void setScreen(boolean isScreen) {
        mIsScreen = isScreen;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
        if (mRenderStatistics != null)
            mRenderStatistics.setStreamId(channelId);
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void release() {
        // Statistics are stopped before the lock is taken.
        mRenderStatistics.stopWork();
        synchronized (this) {
            // Only a render that is an IVideoSink is cleared here; any other IFrameRender stays
            // attached.
            if (mFrameRender != null && mFrameRender instanceof IVideoSink) {
                ((IVideoSink) mFrameRender).onStop();
                ((IVideoSink) mFrameRender).onDispose();
                mFrameRender = null;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this observer exists before
     * eventHandler is assigned; it reads the outer fields only when a frame arrives.
     */
    private CapturerObserver capturerObserver = new CapturerObserver() {
        protected int lastWidth = 0;
        protected int lastHeight = 0;
        protected int lastRotation = 0;

        @Override
        public void onCapturerStarted(boolean success) {

        }

        @Override
        public void onCapturerStopped() {

        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            try {
                if (mFirstFramePending) {
                    // Example: a start time of 1000 and a first frame at 1350 give 350 ms.
                    long span = System.currentTimeMillis() - mStartTime;
                    // The screen check comes first, so a screen stream reports SCREEN_VIDEO
                    // whether or not it is local.
                    if (mIsScreen) {
                        LogUtil.info(TAG, "first remote screen frame, userid \uff1a" + userId + ", elapsed : " + span);
                        StatisticsReport.reportFirstRemoteVideoRender(span, "", mChannelId, userId, mIsScreen);

                        FirstFrameReportEvent firstFrameReportEvent = FirstFrameReportEvent.newBuilder(FirstFrameReportEvent.FrameType.SCREEN_VIDEO)
                                .setUserId(userId)
                                .setStreamId(mChannelId)
                                .setSize(frame.getBuffer().getWidth(), frame.getBuffer().getHeight())
                                .build();
                        eventHandler.onFirstFrameReport(firstFrameReportEvent);
                        mFirstFramePending = false;
                    } else {
                        // Local camera frames skip StatisticsReport; only the screen and remote
                        // paths report elapsed time there.
                        if (mIsLocal) {
                            LogUtil.info(TAG, "first local video frame");
                            FirstFrameReportEvent firstFrameReportEvent = FirstFrameReportEvent.newBuilder(FirstFrameReportEvent.FrameType.LOCAL_VIDEO)
                                    .setUserId(userId)
                                    .setStreamId(mChannelId)
                                    .setSize(frame.getBuffer().getWidth(), frame.getBuffer().getHeight())
                                    .build();
                            eventHandler.onFirstFrameReport(firstFrameReportEvent);
                            mFirstFramePending = false;
                        } else {
                            LogUtil.info(TAG, "first remote video frame, userid : " + userId + ", elapsed : " + span);
                            StatisticsReport.reportFirstRemoteVideoRender(span, "", mChannelId, userId, mIsScreen);
                            FirstFrameReportEvent firstFrameReportEvent = FirstFrameReportEvent.newBuilder(FirstFrameReportEvent.FrameType.REMOTE_VIDEO)
                                    .setUserId(userId)
                                    .setStreamId(mChannelId)
                                    .setSize(frame.getBuffer().getWidth(), frame.getBuffer().getHeight())
                                    .build();
                            eventHandler.onFirstFrameReport(firstFrameReportEvent);
                            mFirstFramePending = false;
                        }
                    }
                    // Render statistics start counting from the first frame.
                    if (mRenderStatistics != null)
                        mRenderStatistics.startWork();
                }

                // A zero width or height means no frame has been seen yet, so the first frame
                // never triggers a SIZE report. Example: 640x480 at rotation 0 followed by 480x640
                // at rotation 90 sends one SIZE event carrying 480, 640 and 90.
                if (lastWidth != 0 && lastHeight != 0 &&
                        ((lastWidth != frame.getBuffer().getWidth() ||
                                lastHeight != frame.getBuffer().getHeight() ||
                                lastRotation != frame.getRotation()))) {
                    StreamStateChangedReportEvent streamStateChangedReportEvent = StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.SIZE)
                            .setStreamId(mChannelId)
                            .setUserId(userId)
                            .setWidth(frame.getBuffer().getWidth())
                            .setHeight(frame.getBuffer().getHeight())
                            .setRotation(frame.getRotation())
                            .build();
                    eventHandler.onStreamStateChangedReport(streamStateChangedReportEvent);
                }
                // Updated on every frame, so each later change is reported once.
                lastWidth = frame.getBuffer().getWidth();
                lastHeight = frame.getBuffer().getHeight();
                lastRotation = frame.getRotation();

                synchronized (VideoRenderProxy.this) {
                    // Frames are counted only when a render is attached.
                    if (mFrameRender != null) {
                        mFrameRender.renderFrame(frame);
                        if (mRenderStatistics != null)
                            mRenderStatistics.countFrameAsync();
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so one bad frame does not propagate back
                // into the capturer.
                LogUtil.error(TAG, "#############  failed to render", e);
            }
        }
    };
    /**
     * Assigned only in the constructor; it has no initializer, so declaring it after
     * capturerObserver does not overwrite it.
     */
    private EventHandler eventHandler;
}
