/*
 * Carries one in-meeting event: a meeting id, a Type and up to nine data blocks, each a nested
 * class with its own fields. Nothing here ties a Type to a block or clears the other blocks, so a
 * reader checks the type and then reads the block it expects, which may be null. LiveMeetingData,
 * RecordMeetingData and SubtitleStatusData have static parser methods that turn the server's
 * protobuf message into the entity, mapping enums by number and absent values to defaults.
 */
package com.ss.android.vc.entity;

import com.ss.android.vc.entity.livestream.LiveInfo;
import java.util.List;

/**
 * One in-meeting event pushed by the server; type says which of the data blocks is filled.
 */
public class InMeetingData implements java.io.Serializable {
    private String meetingId;
    /**
     * Null until set; it is not derived from which block is non-null.
     */
    private Type type;
    /**
     * Each block field starts null and is set only through its setter, so several can be filled at
     * once if a caller sets them.
     */
    private HostTransferredData hostTransferredData;
    private AllMicrophoneMutedData allMicrophoneMutedData;
    private ParticipantsChangedData participantsChangedData;
    private ScreenSharedData screenSharedData;
    private SettingsChangedData settingsChangedData;
    private FollowData followData;
    private LiveMeetingData liveMeetingData;
    private RecordMeetingData recordMeetingData;
    private SubtitleStatusData subtitleStatusData;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public HostTransferredData getHostTransferredData() {
        return hostTransferredData;
    }

    public void setHostTransferredData(HostTransferredData hostTransferredData) {
        this.hostTransferredData = hostTransferredData;
    }

    public AllMicrophoneMutedData getAllMicrophoneMutedData() {
        return allMicrophoneMutedData;
    }

    public void setAllMicrophoneMutedData(AllMicrophoneMutedData allMicrophoneMutedData) {
        this.allMicrophoneMutedData = allMicrophoneMutedData;
    }

    public ParticipantsChangedData getParticipantsChangedData() {
        return participantsChangedData;
    }

    public void setParticipantsChangedData(ParticipantsChangedData participantsChangedData) {
        this.participantsChangedData = participantsChangedData;
    }

    public ScreenSharedData getScreenSharedData() {
        return screenSharedData;
    }

    public void setScreenSharedData(ScreenSharedData screenSharedData) {
        this.screenSharedData = screenSharedData;
    }

    public SettingsChangedData getSettingsChangedData() {
        return settingsChangedData;
    }

    public void setSettingsChangedData(SettingsChangedData settingsChangedData) {
        this.settingsChangedData = settingsChangedData;
    }

    public FollowData getFollowData() {
        return followData;
    }

    public void setFollowData(FollowData followData) {
        this.followData = followData;
    }

    public LiveMeetingData getLiveMeetingData() {
        return liveMeetingData;
    }

    public void setLiveMeetingData(LiveMeetingData liveMeetingData) {
        this.liveMeetingData = liveMeetingData;
    }

    public RecordMeetingData getRecordMeetingData() {
        return recordMeetingData;
    }

    public void setRecordMeetingData(RecordMeetingData recordMeetingData) {
        this.recordMeetingData = recordMeetingData;
    }

    public SubtitleStatusData getSubtitleStatusData() {
        return subtitleStatusData;
    }

    public void setSubtitleStatusData(SubtitleStatusData subtitleStatusData) {
        this.subtitleStatusData = subtitleStatusData;
    }

    /**
     * Numbers 0 to 12 in order. valueOf(int) sits beside the built-in valueOf(String), which still
     * throws on an unknown name.
     */
    public enum Type {
        UNKNOWN(0), PARTICIPANTS_CHANGED(1), HOST_TRANSFERRED(2), ALL_MICROPHONE_MUTED(3), SCREEN_SHARED(4),
        SETTINGS_CHANGED(5), UNMUTE_CAMERA_CONFIRMED(6), UNMUTE_MICROPHONE_CONFIRMED(7), FOLLOW(8),
        REQUEST_FOLLOW_TOKEN(9), LIVE_MEETING(10), RECORD_MEETING(11), SUBTITLE_STATUS_CONFIRMED(12);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * A linear scan: valueOf(8) gives FOLLOW, while 13 or -1 give UNKNOWN rather than null.
         */
        public static Type valueOf(int value) {
            for (Type t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Holds the new host as three flat fields, the same id, device id and type that a ByteviewUser
     * holds; this class has no equals, so compare them field by field.
     */
    public static class HostTransferredData implements java.io.Serializable {
        private String hostId;
        private String hostDeviceId;
        /**
         * The entity package's ParticipantType, as in ByteviewUser, not the protobuf one.
         */
        private ParticipantType hostType;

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
    }

    public static class AllMicrophoneMutedData implements java.io.Serializable {
        /**
         * False until set, so a block made without a setter call reads as not muted.
         */
        private boolean muted;

        public boolean isMuted() {
            return muted;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }
    }

    public static class ParticipantsChangedData implements java.io.Serializable {
        /**
         * Null until set, which a reader must handle apart from an empty list.
         */
        private List<Participant> participants;

        public List<Participant> getParticipants() {
            return participants;
        }

        public void setParticipants(List<Participant> participants) {
            this.participants = participants;
        }
    }

    /**
     * The sharer is named by id, device id and type, as in HostTransferredData; width and height
     * are plain ints, 0 when unset.
     */
    public static class ScreenSharedData implements java.io.Serializable {
        /**
         * When this is false, the other fields may still hold the last values set, because nothing
         * here clears them.
         */
        private boolean sharing;
        private String participantId;
        private String participantDeviceId;
        private ParticipantType participantType;
        private int width;
        private int height;
        private String shareScreenId;
        /**
         * canSketch and sketch are set independently, and nothing here makes sketch imply
         * canSketch.
         */
        private boolean canSketch;
        private boolean sketch;

        public boolean isSharing() {
            return sharing;
        }

        public void setSharing(boolean sharing) {
            this.sharing = sharing;
        }

        public String getParticipantId() {
            return participantId;
        }

        public void setParticipantId(String participantId) {
            this.participantId = participantId;
        }

        public String getParticipantDeviceId() {
            return participantDeviceId;
        }

        public void setParticipantDeviceId(String participantDeviceId) {
            this.participantDeviceId = participantDeviceId;
        }

        public ParticipantType getParticipantType() {
            return participantType;
        }

        public void setParticipantType(ParticipantType participantType) {
            this.participantType = participantType;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getShareScreenId() {
            return shareScreenId;
        }

        public void setShareScreenId(String shareScreenId) {
            this.shareScreenId = shareScreenId;
        }

        public boolean isCanSketch() {
            return canSketch;
        }

        public void setCanSketch(boolean canSketch) {
            this.canSketch = canSketch;
        }

        public boolean isSketch() {
            return sketch;
        }

        public void setSketch(boolean sketch) {
            this.sketch = sketch;
        }
    }

    public static class SettingsChangedData implements java.io.Serializable {
        /**
         * Wraps a whole VideoChatSettings object rather than a list of changed keys.
         */
        private VideoChatSettings videoChatSettings;

        public VideoChatSettings getVideoChatSettings() {
            return videoChatSettings;
        }

        public void setVideoChatSettings(VideoChatSettings videoChatSettings) {
            this.videoChatSettings = videoChatSettings;
        }
    }

    public static class FollowData implements java.io.Serializable {
        private FollowInfo followInfo;
        private List<FollowAction> followActions;
        /**
         * The requester and the granter are ByteviewUser values, so they can be compared with
         * equals over user id, device id and participant type.
         */
        private ByteviewUser tokenRequester;
        private ByteviewUser tokenGranter;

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

        public ByteviewUser getTokenRequester() {
            return tokenRequester;
        }

        public void setTokenRequester(ByteviewUser tokenRequester) {
            this.tokenRequester = tokenRequester;
        }

        public ByteviewUser getTokenGranter() {
            return tokenGranter;
        }

        public void setTokenGranter(ByteviewUser tokenGranter) {
            this.tokenGranter = tokenGranter;
        }
    }

    /**
     * Inside this class, Type means LiveMeetingData.Type, which hides the outer
     * InMeetingData.Type; the outer one has to be written in full here.
     */
    public static class LiveMeetingData implements java.io.Serializable {
        private Type type;
        private ByteviewUser requestParticipant;
        private LiveInfo liveInfo;

        /**
         * Null in gives null out. A message without a type, or with a type number outside 0 to 3,
         * gives UNKNOWN. The requester goes through ByteviewUser.parser, which returns null when
         * none is present, and LiveInfo.parse builds the live info.
         */
        public static LiveMeetingData parser(com.ss.android.lark.pb.videoconference.v1.InMeetingData.LiveMeetingData pb) {
            if (pb == null) {
                return null;
            }
            LiveMeetingData data = new LiveMeetingData();
            // The protobuf enum is read with getValue() and matched by number, so a value of 3
            // becomes LIVE_INFO_CHANGE.
            data.type = pb.type == null ? Type.UNKNOWN : Type.valueOf(pb.type.getValue());
            data.requestParticipant = ByteviewUser.parser(pb.request_participant);
            data.liveInfo = LiveInfo.parse(pb.live_info);
            return data;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public ByteviewUser getRequestParticipant() {
            return requestParticipant;
        }

        public void setRequestParticipant(ByteviewUser requestParticipant) {
            this.requestParticipant = requestParticipant;
        }

        /**
         * Whether the meeting is live by the live info this data carries; false without one.
         */
        public boolean isLiving() {
            return liveInfo != null && liveInfo.isLiving();
        }

        public LiveInfo getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfo liveInfo) {
            this.liveInfo = liveInfo;
        }

        /**
         * Numbers 0 to 3; valueOf(int) falls back to UNKNOWN for any other number.
         */
        public enum Type {
            UNKNOWN(0), PARTICIPANT_REQUEST(1), HOST_RESPONSE(2), LIVE_INFO_CHANGE(3);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            public static Type valueOf(int value) {
                for (Type t : values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                return UNKNOWN;
            }
        }
    }

    /**
     * Same shape as LiveMeetingData, but with a plain recording flag in place of a live info
     * object; its Type likewise hides the outer Type.
     */
    public static class RecordMeetingData implements java.io.Serializable {
        private Type type;
        private ByteviewUser requestParticipant;
        private boolean recording;

        public static RecordMeetingData parser(com.ss.android.lark.pb.videoconference.v1.InMeetingData.RecordMeetingData pb) {
            if (pb == null) {
                return null;
            }
            RecordMeetingData data = new RecordMeetingData();
            // Same number mapping as LiveMeetingData.parser: an absent type gives UNKNOWN, and 3
            // gives RECORDING_STATUS_CHANGE.
            data.type = pb.type == null ? Type.UNKNOWN : Type.valueOf(pb.type.getValue());
            data.requestParticipant = ByteviewUser.parser(pb.request_participant);
            // is_recording is a boxed Boolean that may be absent, so null counts as false instead
            // of failing on unboxing.
            data.recording = pb.is_recording != null && pb.is_recording;
            return data;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public ByteviewUser getRequestParticipant() {
            return requestParticipant;
        }

        public void setRequestParticipant(ByteviewUser requestParticipant) {
            this.requestParticipant = requestParticipant;
        }

        public boolean isRecording() {
            return recording;
        }

        public void setRecording(boolean recording) {
            this.recording = recording;
        }

        public enum Type {
            UNKNOWN(0), PARTICIPANT_REQUEST(1), HOST_RESPONSE(2), RECORDING_STATUS_CHANGE(3);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            public static Type valueOf(int value) {
                for (Type t : values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                return UNKNOWN;
            }
        }
    }

    /**
     * Unlike the other blocks, this one exposes its two fields directly with no getters or
     * setters; mStatus holds one of this class's Status constants and mIsOpen a flag.
     */
    public static class SubtitleStatusData implements java.io.Serializable {
        public Status mStatus;
        public boolean mIsOpen;

        public static SubtitleStatusData parser(com.ss.android.lark.pb.videoconference.v1.InMeetingData.SubtitleStatusData pb) {
            if (pb == null) {
                return null;
            }
            SubtitleStatusData data = new SubtitleStatusData();
            // An absent status gives UNKNOWN, 2 gives EXCEPTION, and any number outside 0 to 2
            // gives UNKNOWN.
            data.mStatus = pb.status == null ? Status.UNKNOWN : Status.valueOf(pb.status.getValue());
            // Same null-to-false guard as for is_recording.
            data.mIsOpen = pb.is_open != null && pb.is_open;
            return data;
        }

        public enum Status {
            UNKNOWN(0), OPEN_FAILED(1), EXCEPTION(2);

            private final int value;

            Status(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            public static Status valueOf(int value) {
                for (Status t : values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                return UNKNOWN;
            }
        }
    }
}
