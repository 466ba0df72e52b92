/*
 * Describes one RTC media stream, identified by three values that are fixed at construction. It
 * also holds mutable flags for audio subscription, video subscription and first-frame arrival,
 * which callers update through setters.
 */
package com.ss.android.vc.meeting.newuiarch.presenter.model;

import com.meituan.robust.ChangeQuickRedirect;

public class RtcStreamModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    //rtc 流媒体的 streamId，deviceId，streamType
    private String streamId;
    private String deviceId;
    private StremType stremType;
    /**
     * Both subscribe flags start false because the constructor leaves them unset. Only their
     * setters change them.
     */
    private boolean subscribeAudio;
    private boolean subscribeVideo;
    /**
     * This flag stays false until setHasFirstFrame(true) is called.
     */
    private boolean hasFirstFrame;

    /**
     * No null checks are made here. These three fields have no setters, so a stream's identity
     * cannot change after construction.
     */
    public RtcStreamModel(String streamId, String deviceId, StremType stremType) {
        this.streamId = streamId;
        this.deviceId = deviceId;
        this.stremType = stremType;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public StremType getStremType() {
        return stremType;
    }

    public boolean isSubscribeAudio() {
        return subscribeAudio;
    }

    public void setSubscribeAudio(boolean subscribeAudio) {
        this.subscribeAudio = subscribeAudio;
    }

    public boolean isSubscribeVideo() {
        return subscribeVideo;
    }

    public void setSubscribeVideo(boolean subscribeVideo) {
        this.subscribeVideo = subscribeVideo;
    }

    public boolean hasFirstFrame() {
        return hasFirstFrame;
    }

    public void setHasFirstFrame(boolean hasFirstFrame) {
        this.hasFirstFrame = hasFirstFrame;
    }

    /**
     * The enum has exactly two stream kinds, NORMAL and SCREEN.
     */
    public enum StremType {
        NORMAL,
        SCREEN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
