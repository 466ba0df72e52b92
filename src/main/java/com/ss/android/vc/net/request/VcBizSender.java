package com.ss.android.vc.net.request;

import com.ss.android.lark.pb.videoconference.v1.ChangeFollowStateRequest;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.GetRtcDnsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetRtcDnsResponse;
import com.ss.android.lark.pb.videoconference.v1.HostManageRequest;
import com.ss.android.lark.pb.videoconference.v1.InviteVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.StopByteviewHeartbeatRequest;
import com.ss.android.lark.pb.videoconference.v1.StopByteviewPollingRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.entity.RegisterClientInfoEntity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.entity.request.ParticipantSettingRequest;
import com.ss.android.vc.meeting.framework.statemachine.MessageExtraInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video chat requests to the SDK. Each method fills a request and returns the task that sends
 * it; the caller starts it.
 */
public class VcBizSender {
    private static final String TAG = "VcBizSender";

    /**
     * What the local user does to a call or meeting.
     */
    public enum UpdateAction {
        ACCEPT(1), REFUSE(2), CANCEL(3), LEAVE(4), END(5);

        private final int value;

        UpdateAction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A callback that only logs the outcome, for requests whose answer nobody waits for.
     */
    public static class VcLogCallback implements IVcGetDataCallback<Object> {
        private final String mName;

        public VcLogCallback(String name) {
            mName = name;
        }

        @Override
        public void onSuccess(Object data) {
            Logger.i(TAG, mName + " onSuccess");
        }

        @Override
        public void onError(VcErrorResult errorResult) {
            Logger.e(TAG, mName + " onError " + errorResult);
        }
    }

    /**
     * Host name to addresses, as the SDK resolved them for the media engine.
     */
    public static class RtcDns {
        private final Map<String, List<String>> mHostIps;

        RtcDns(Map<String, List<String>> hostIps) {
            mHostIps = hostIps;
        }

        public Map<String, List<String>> getHostIps() {
            return mHostIps;
        }
    }

    /**
     * Starts a 1:1 call or a meeting of the VideoChat's type, with the launch parameters when
     * there are any. The answer is the created VideoChat.
     */
    public static VcBizTask<VideoChat> createVideoChat(VideoChat videoChat, MessageExtraInfo extraInfo) {
        CreateVideoChatRequest.Builder builder = new CreateVideoChatRequest.Builder();
        builder.type = videoChat.getType() == VideoChat.Type.MEET
                ? com.ss.android.lark.pb.videoconference.v1.VideoChatInfo.Type.MEET
                : com.ss.android.lark.pb.videoconference.v1.VideoChatInfo.Type.CALL;
        builder.creating_id = videoChat.getCreatingId();
        VideoChatLaunchParams params = extraInfo == null ? null : extraInfo.getVideoChatLaunchParams();
        if (params != null) {
            if (params.chatterId != null) {
                builder.participant_ids = Collections.singletonList(params.chatterId);
            }
            builder.group_id = params.groupId;
            builder.topic = params.topic;
            builder.is_voice_call = params.isVoiceOnlyCall;
            ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
            settings.is_camera_muted = !params.isCameraOn;
            settings.is_microphone_muted = !params.isAudioOn;
            builder.participant_settings = settings.build();
        }
        return new VcBizTask<>(Command.CREATE_VIDEO_CHAT, builder,
                bytes -> ModelParserVideoChat.parseVideoChatFromPb(CreateVideoChatResponse.ADAPTER.decode(bytes).video_chat_info));
    }

    public static VcBizTask<VideoChat> updateVideoChat(String meetingId, UpdateAction action) {
        UpdateVideoChatRequest.Builder builder = new UpdateVideoChatRequest.Builder();
        builder.id = meetingId;
        builder.action = UpdateVideoChatRequest.Action.fromValue(action.getValue());
        return new VcBizTask<>(Command.UPDATE_VIDEO_CHAT, builder,
                bytes -> ModelParserVideoChat.parseVideoChatFromPb(UpdateVideoChatResponse.ADAPTER.decode(bytes).video_chat_info));
    }

    public static VcBizTask<Object> muteAudio(String meetingId, boolean muted) {
        ParticipantChangeSettingsRequest.Builder builder = new ParticipantChangeSettingsRequest.Builder();
        builder.meeting_id = meetingId;
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_microphone_muted = muted;
        builder.participant_settings = settings.build();
        return new VcBizTask<>(Command.PARTICIPANT_CHANGE_SETTINGS, builder, bytes -> bytes);
    }

    public static VcBizTask<Object> muteCamera(String meetingId, boolean muted) {
        ParticipantChangeSettingsRequest.Builder builder = new ParticipantChangeSettingsRequest.Builder();
        builder.meeting_id = meetingId;
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_camera_muted = muted;
        builder.participant_settings = settings.build();
        return new VcBizTask<>(Command.PARTICIPANT_CHANGE_SETTINGS, builder, bytes -> bytes);
    }

    /**
     * A host's order; the entity's action and participant type go over by their numbers.
     */
    public static VcBizTask<Object> hostManage(com.ss.android.vc.entity.request.HostManageRequest request) {
        HostManageRequest.Builder builder = new HostManageRequest.Builder();
        builder.action = HostManageRequest.Action.fromValue(request.getAction().getNumber());
        builder.meeting_id = request.getMeetingId();
        builder.participant_id = request.getParticipantId();
        builder.participant_device_id = request.getParticipantDeviceId();
        if (request.getParticipantType() != null) {
            builder.participant_type = com.ss.android.lark.pb.videoconference.v1.ParticipantType.fromValue(request.getParticipantType().getNumber());
        }
        builder.is_muted = request.isMuted();
        builder.is_locked = request.isLocked();
        builder.mute_on_entry = request.isMuteOnEntry();
        builder.topic = request.getTopic();
        return new VcBizTask<>(Command.HOST_MANAGE, builder, bytes -> bytes);
    }

    /**
     * Sends the participant's whole settings for the meeting.
     */
    public static VcBizTask<Object> participantChangeSettings(ParticipantSettingRequest request) {
        ParticipantChangeSettingsRequest.Builder builder = new ParticipantChangeSettingsRequest.Builder();
        builder.meeting_id = request.getMeetingId();
        com.ss.android.vc.entity.ParticipantSettings own = request.getParticipantSettings();
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_camera_muted = own.isCameraMuted();
        settings.is_microphone_muted = own.isMicrophoneMuted();
        if (own.getCameraStatus() != null) {
            settings.camera_status = ParticipantSettings.EquipmentStatus.fromValue(own.getCameraStatus().getNumber());
        }
        if (own.getMicrophoneStatus() != null) {
            settings.microphone_status = ParticipantSettings.EquipmentStatus.fromValue(own.getMicrophoneStatus().getNumber());
        }
        settings.play_enter_exit_chimes = own.isPlayMeetingTone();
        settings.is_translation_on = own.isSubtitleOn();
        settings.spoken_language = own.getSpokenLanguage();
        settings.subtitle_language = own.getSubtitleLanguage();
        settings.following_status = own.getFollowingStatus();
        settings.nickname = own.getNickname();
        builder.participant_settings = settings.build();
        return new VcBizTask<>(Command.PARTICIPANT_CHANGE_SETTINGS, builder, bytes -> bytes);
    }

    /**
     * Joins the meeting with this number (a guest gives a nickname), camera and microphone as the
     * preview left them; force leaves a video chat the user is in first. The answer says whether
     * the join went through and carries the meeting.
     */
    public static VcBizTask<JoinMeetingResponse> joinMeetingByNumber(String meetingNumber, String nickname, boolean isCameraOn,
                                                                     boolean isMicrophoneOn, boolean force) {
        JoinMeetingRequest.Builder builder = new JoinMeetingRequest.Builder();
        builder.meeting_number = meetingNumber;
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_camera_muted = !isCameraOn;
        settings.is_microphone_muted = !isMicrophoneOn;
        settings.nickname = nickname;
        builder.participant_settings = settings.build();
        builder.force = force;
        return new VcBizTask<>(Command.JOIN_MEETING, builder, JoinMeetingResponse.ADAPTER::decode);
    }

    /**
     * Invites people and meeting rooms into the meeting; they ring. The answer is the meeting id.
     */
    public static VcBizTask<String> inviteVideoChat(List<String> participantIds, List<String> roomIds, String meetingId) {
        InviteVideoChatRequest.Builder builder = new InviteVideoChatRequest.Builder();
        builder.meeting_id = meetingId;
        builder.participant_ids = participantIds == null ? new ArrayList<>() : new ArrayList<>(participantIds);
        builder.room_ids = roomIds == null ? new ArrayList<>() : new ArrayList<>(roomIds);
        return new VcBizTask<>(Command.INVITE_VIDEO_CHAT, builder, bytes -> meetingId);
    }

    /**
     * Stops ringing people and rooms invited into the meeting who have not answered yet. The
     * answer is the meeting id.
     */
    public static VcBizTask<String> cancelInviteVideoChat(List<String> participantIds, List<String> roomIds, String meetingId) {
        InviteVideoChatRequest.Builder builder = new InviteVideoChatRequest.Builder();
        builder.meeting_id = meetingId;
        builder.participant_ids = participantIds == null ? new ArrayList<>() : new ArrayList<>(participantIds);
        builder.room_ids = roomIds == null ? new ArrayList<>() : new ArrayList<>(roomIds);
        builder.is_cancel = true;
        return new VcBizTask<>(Command.INVITE_VIDEO_CHAT, builder, bytes -> meetingId);
    }

    /**
     * Joins the meeting of the calendar event with this unique id (the first one in opens it),
     * camera and microphone as the preview left them; force leaves a video chat the user is in
     * first.
     */
    public static VcBizTask<JoinCalendarGroupMeetingResponse> joinCalendarGroupMeeting(String uniqueId, String nickname,
                                                                                       boolean isCameraOn, boolean isMicrophoneOn,
                                                                                       boolean force) {
        JoinCalendarGroupMeetingRequest.Builder builder = new JoinCalendarGroupMeetingRequest.Builder();
        builder.unique_id = uniqueId;
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_camera_muted = !isCameraOn;
        settings.is_microphone_muted = !isMicrophoneOn;
        settings.nickname = nickname;
        builder.participant_settings = settings.build();
        builder.force = force;
        return new VcBizTask<>(Command.JOIN_CALENDAR_GROUP_MEETING, builder, JoinCalendarGroupMeetingResponse.ADAPTER::decode);
    }

    /**
     * The meeting associated with a group, a calendar event (its unique id) or an interview; the
     * answer carries its topic.
     */
    public static VcBizTask<GetAssociatedVideoChatResponse> loadMeetingInfo(String id, MeetingSpaceMetadata.IDType idType,
                                                                           boolean isInterview) {
        GetAssociatedVideoChatRequest.Builder builder = new GetAssociatedVideoChatRequest.Builder();
        builder.id = id;
        builder.id_type = idType == null ? GetAssociatedVideoChatRequest.IdType.UNKNOWN_ID_TYPE
                : GetAssociatedVideoChatRequest.IdType.valueOf(idType.name());
        builder.is_interview = isInterview;
        return new VcBizTask<>(Command.GET_ASSOCIATED_VC, builder, GetAssociatedVideoChatResponse.ADAPTER::decode);
    }

    /**
     * The local user follows (or stops following) the document at url that is shared in the
     * meeting. The answer is the url.
     */
    public static VcBizTask<String> changeFollowState(String url, boolean isFollow) {
        ChangeFollowStateRequest.Builder builder = new ChangeFollowStateRequest.Builder();
        builder.url = url;
        builder.is_follow = isFollow;
        return new VcBizTask<>(Command.CHANGE_FOLLOW_STATE, builder, bytes -> url);
    }

    /**
     * Turns the local user's subtitles on or off; a null language keeps the one set before.
     */
    public static VcBizTask<Object> subtitleChangeSettings(String meetingId, boolean isSubtitleOn, String spokenLanguage,
                                                          String subtitleLanguage) {
        ParticipantChangeSettingsRequest.Builder builder = new ParticipantChangeSettingsRequest.Builder();
        builder.meeting_id = meetingId;
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_translation_on = isSubtitleOn;
        settings.spoken_language = spokenLanguage;
        settings.subtitle_language = subtitleLanguage;
        builder.participant_settings = settings.build();
        return new VcBizTask<>(Command.PARTICIPANT_CHANGE_SETTINGS, builder, bytes -> bytes);
    }

    /**
     * Starts or stops the meeting's live stream (host), or asks the host to start it. The message
     * carries the meeting and the action only: a requester and a vote id, when given, are not
     * part of it.
     */
    public static VcBizTask<VideoChatLiveActionResponse> liveMeetingRequest(String meetingId, VideoChatLiveActionRequest.Action action,
                                                                            ByteviewUser requester, String voteId) {
        VideoChatLiveActionRequest.Builder builder = new VideoChatLiveActionRequest.Builder();
        builder.meeting_id = meetingId;
        builder.action = action;
        return new VcBizTask<>(Command.LIVE_MEETING_ACTION, builder, VideoChatLiveActionResponse.ADAPTER::decode);
    }

    /**
     * Starts or stops the meeting's recording (host), asks the host to start it, or declines such a
     * request; requester is the one who asked, when the host answers a request.
     */
    public static VcBizTask<RecordMeetingResponse> recordMeeting(String meetingId, RecordMeetingRequest.Action action,
                                                                 ByteviewUser requester) {
        RecordMeetingRequest.Builder builder = new RecordMeetingRequest.Builder();
        builder.meeting_id = meetingId;
        builder.action = action;
        if (requester != null) {
            builder.requester = new com.ss.android.lark.pb.videoconference.v1.ByteviewUser(requester.getUserId(),
                    requester.getDeviceId(), requester.getParticipantType() == null ? null
                    : com.ss.android.lark.pb.videoconference.v1.ParticipantType.fromValue(requester.getParticipantType().getNumber()));
        }
        return new VcBizTask<>(Command.ROOM_RECORD_MEETING, builder, RecordMeetingResponse.ADAPTER::decode);
    }

    /**
     * Calling (true) or ringing (false) polling of the call's status stops.
     */
    public static void stopByteviewPolling(boolean isCaller) {
        StopByteviewPollingRequest.Builder builder = new StopByteviewPollingRequest.Builder();
        builder.is_caller = isCaller;
        new VcBizTask<Object>(Command.STOP_BYTEVIEW_POLLING, builder, bytes -> bytes)
                .start(new VcLogCallback("stopByteviewPolling " + isCaller));
    }

    public static void stopByteviewHeartbeat(VideoChat videoChat) {
        if (videoChat == null || videoChat.getId() == null) {
            return;
        }
        StopByteviewHeartbeatRequest.Builder builder = new StopByteviewHeartbeatRequest.Builder();
        builder.meeting_id = videoChat.getId();
        new VcBizTask<Object>(Command.STOP_BYTEVIEW_HEARTBEAT, builder, bytes -> bytes)
                .start(new VcLogCallback("stopByteviewHeartbeat"));
    }

    /**
     * Registers this client; the answer lists the calls this device is still in.
     */
    public static VcBizTask<RegisterClientInfoEntity> registerClientInfo() {
        return new VcBizTask<>(Command.REGISTER_CLIENT_INFO, new RegisterClientInfoRequest.Builder(),
                bytes -> ModelParserVideoChat.parseClientInfoFromPb(RegisterClientInfoResponse.ADAPTER.decode(bytes)));
    }

    /**
     * Asked on the calling thread; an empty map when the SDK has no answer.
     */
    public static RtcDns getRtcDns() {
        GetRtcDnsResponse response = SdkSender.sendSyncRequest(Command.GET_RTC_DNS, new GetRtcDnsRequest.Builder(),
                GetRtcDnsResponse.ADAPTER::decode);
        Map<String, List<String>> hostIps = new HashMap<>();
        if (response != null && response.host_ips != null) {
            for (Map.Entry<String, GetRtcDnsResponse.IpList> entry : response.host_ips.entrySet()) {
                hostIps.put(entry.getKey(), entry.getValue() == null || entry.getValue().ips == null
                        ? new ArrayList<>() : new ArrayList<>(entry.getValue().ips));
            }
        }
        return new RtcDns(hostIps);
    }
}
