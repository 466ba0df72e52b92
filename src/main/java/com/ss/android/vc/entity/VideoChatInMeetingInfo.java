/*
 * Holds a snapshot of a running meeting as a mutable, Serializable bean that the parser fills
 * through setters. It reuses VideoChat.Type, VideoChatSettings and LiveInfo, so one meeting's kind
 * and settings read the same here as in VideoChat. Every field is stored as given, and the class
 * derives no field from another.
 */
package com.ss.android.vc.entity;

import com.ss.android.vc.entity.livestream.LiveInfo;
import java.util.List;

/**
 * Snapshot of a meeting in progress: host, settings, participants, follow, screen share, live.
 */
public class VideoChatInMeetingInfo implements java.io.Serializable {
    private String id;
    private String hostId;
    private String hostDeviceId;
    /**
     * Together with hostId and hostDeviceId this names the host; the three are set separately and
     * not checked against each other.
     */
    private ParticipantType hostType;
    /**
     * A primitive that reads 0 when unset; being a long, it can be compared across snapshots of
     * the same meeting.
     */
    private long version;
    /**
     * The sharer's user id and device id are stored apart from screenSharedData, and nothing keeps
     * the two in step.
     */
    private String shareScreenUserId;
    private String shareScreenUserDeviceId;
    private VideoChatSettings videoChatSettings;
    private VideoChat.Type type;
    /**
     * Three participant lists kept side by side; none is computed from another, so each must be
     * set on its own.
     */
    private List<Participant> participants;
    private List<Participant> inMeetingParticipants;
    private List<Participant> othersParticipants;
    private FollowInfo followInfo;
    private List<FollowAction> followActions;
    /**
     * recording is about the present and hasRecorded about any time so far, so hasRecorded can be
     * true while recording is false.
     */
    private boolean recording;
    private boolean hasRecorded;
    /**
     * Reuses the in-meeting event's payload type, so a snapshot and an event describe sharing
     * alike.
     */
    private InMeetingData.ScreenSharedData screenSharedData;
    /**
     * Null when no live info came with the snapshot, as LiveInfo.parse returns null for a null
     * message.
     */
    private LiveInfo liveInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostDeviceId() {
        return hostDeviceId;
    }

    public void setHostDeviceId(String hostDeviceId) {
        this.hostDeviceId = hostDeviceId;
    }

    public ParticipantType getHostType() {
        return hostType;
    }

    public void setHostType(ParticipantType hostType) {
        this.hostType = hostType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getShareScreenUserId() {
        return shareScreenUserId;
    }

    public void setShareScreenUserId(String shareScreenUserId) {
        this.shareScreenUserId = shareScreenUserId;
    }

    public String getShareScreenUserDeviceId() {
        return shareScreenUserDeviceId;
    }

    public void setShareScreenUserDeviceId(String shareScreenUserDeviceId) {
        this.shareScreenUserDeviceId = shareScreenUserDeviceId;
    }

    public VideoChatSettings getVideoChatSettings() {
        return videoChatSettings;
    }

    public void setVideoChatSettings(VideoChatSettings videoChatSettings) {
        this.videoChatSettings = videoChatSettings;
    }

    public VideoChat.Type getType() {
        return type;
    }

    public void setType(VideoChat.Type type) {
        this.type = type;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    /**
     * Stores the caller's list itself; later edits to that list change this snapshot.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public List<Participant> getInMeetingParticipants() {
        return inMeetingParticipants;
    }

    public void setInMeetingParticipants(List<Participant> inMeetingParticipants) {
        this.inMeetingParticipants = inMeetingParticipants;
    }

    public List<Participant> getOthersParticipants() {
        return othersParticipants;
    }

    public void setOthersParticipants(List<Participant> othersParticipants) {
        this.othersParticipants = othersParticipants;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public List<FollowAction> getFollowActions() {
        return followActions;
    }

    public void setFollowActions(List<FollowAction> followActions) {
        this.followActions = followActions;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isHasRecorded() {
        return hasRecorded;
    }

    public void setHasRecorded(boolean hasRecorded) {
        this.hasRecorded = hasRecorded;
    }

    public InMeetingData.ScreenSharedData getScreenSharedData() {
        return screenSharedData;
    }

    public void setScreenSharedData(InMeetingData.ScreenSharedData screenSharedData) {
        this.screenSharedData = screenSharedData;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

}
