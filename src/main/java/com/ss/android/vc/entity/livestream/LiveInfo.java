/*
 * Holds a meeting's live-stream state and builds it from the server's protobuf message through
 * parse. It is a mutable, Serializable bean that VideoChatInMeetingInfo keeps as a field.
 */
package com.ss.android.vc.entity.livestream;

/**
 * The meeting's live stream: whether it is on, its id, name and the link to watch it.
 */
public class LiveInfo implements java.io.Serializable {
    private boolean living;
    private String liveId;
    private String liveName;
    private String liveUrl;
    private boolean allowExternal;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isAllowExternal() {
        return allowExternal;
    }

    public void setAllowExternal(boolean allowExternal) {
        this.allowExternal = allowExternal;
    }


    /**
     * Returns null for a null message; each Boolean field counts as true only when present and
     * true, so a missing is_living yields living false. The strings are copied as given and may
     * stay null.
     */
    public static LiveInfo parse(com.ss.android.lark.pb.videoconference.v1.LiveInfo pb) {
        if (pb == null) {
            return null;
        }
        LiveInfo info = new LiveInfo();
        info.living = pb.is_living != null && pb.is_living;
        info.liveId = pb.live_id;
        info.liveName = pb.live_name;
        info.liveUrl = pb.live_url;
        info.allowExternal = pb.allow_external != null && pb.allow_external;
        return info;
    }
}
