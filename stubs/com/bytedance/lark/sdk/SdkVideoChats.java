/*
 * Stand-in for the native SDK's video chat server (part of the SdkServer stand-in): calls and
 * meetings kept in memory, answered from the requests of this client and moved on by its actions;
 * every change is pushed to this client as NOTIFY_VIDEO_CHAT (and PUSH_VIDEO_CHAT_COMBINED_INFO
 * for the people in the meeting). The host manages the meeting through HOST_MANAGE. An interview
 * has one meeting, which its people join by the interview's id; after a meeting its people rate it
 * (SUBMIT_FEEDBACKS). The other people of a call act through actAs / call.
 */
package com.bytedance.lark.sdk;

import com.ss.android.lark.pb.videoconference.v1.ByteviewUser;
import com.ss.android.lark.pb.videoconference.v1.ChangeFollowStateRequest;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.GetCalendarInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFeedbackReasonsResponse;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.GrootCell;
import com.ss.android.lark.pb.videoconference.v1.GrootChannel;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.PushGrootCells;
import com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.GetRtcDnsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetRtcDnsResponse;
import com.ss.android.lark.pb.videoconference.v1.HostManageRequest;
import com.ss.android.lark.pb.videoconference.v1.InviteVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.InMeetingData;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.LiveInfo;
import com.ss.android.lark.pb.videoconference.v1.MeetingSubtitleData;
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.lark.pb.videoconference.v1.LiveMeetingAccountBindingInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.ParticipantRole;
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.PreviewJoinVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocResponse;
import com.ss.android.lark.pb.videoconference.v1.StopByteviewHeartbeatRequest;
import com.ss.android.lark.pb.videoconference.v1.StopByteviewPollingRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksResponse;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatCombinedInfo;
import com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInMeetingInfo;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.pb.videoconference.v1.VideoChatSettings;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SdkVideoChats {
    /** UpdateVideoChatRequest.Action values */
    public static final int ACCEPT = 1;
    public static final int REFUSE = 2;
    public static final int CANCEL = 3;
    public static final int LEAVE = 4;
    public static final int END = 5;
    /** the error status of a meeting that does not exist (the client's VcErrorCode.VCNotExist) */
    public static final int ERR_VC_NOT_EXIST = 220301;
    /** the error status of a join by someone in another video chat (the client's VcErrorCode.IsInVC) */
    public static final int ERR_IN_VC = 222301;

    /** A document someone shared in a meeting. */
    static class SharedDoc {
        final String token;
        final String title;
        final String url;
        final int type;

        SharedDoc(String token, String title, String url, int type) {
            this.token = token;
            this.title = title;
            this.url = url;
            this.type = type;
        }
    }

    static class Member {
        final String userId;
        final String deviceId;
        final ParticipantType type;
        Participant.Status status;
        Participant.OfflineReason offlineReason;
        ParticipantSettings settings;
        boolean host;
        ParticipantRole role;
        String inviterId;
        long joinTime;
        /** This membership's token for the meeting's media channel, given to its own client as the info. */
        final String rtcToken = UUID.randomUUID().toString();

        Member(String userId, String deviceId, ParticipantType type, Participant.Status status, ParticipantSettings settings) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.type = type;
            this.status = status;
            this.settings = settings;
        }
    }

    static class Meeting {
        String id;
        VideoChatInfo.Type type;
        String groupId;
        String topic;
        boolean voiceCall;
        boolean locked;
        boolean muteOnEntry;
        String meetNumber;
        long startTime;
        String sponsorId;
        String interviewId;
        /** the unique id of the calendar event the meeting is held for */
        String calendarId;
        VideoChatInfo.EndReason endReason;
        boolean ended;
        /** the live stream of the meeting (null: never started) */
        LiveInfo live;
        /** who asked the host to start the live stream and waits for the answer */
        Member liveRequester;
        /** whether the meeting is being recorded */
        boolean recording;
        /** who asked to record the meeting and waits for the answer */
        Member recordRequester;
        /** the number of the last caption */
        long subtitleSeq;
        /** the document shared in the meeting now (null: none) */
        com.ss.android.lark.pb.videoconference.v1.FollowInfo follow;
        long version;
        final Map<String, Member> members = new LinkedHashMap<>();

        Member host() {
            for (Member member : members.values()) {
                if (member.host) {
                    return member;
                }
            }
            return null;
        }
    }

    private final SdkServer server;
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private long meetingSeq = 7100000000000000000L;
    private int meetNumberSeq = 100000000;
    private Boolean pollingStoppedAsCaller;
    private final List<String> heartbeatStopped = new ArrayList<>();
    /** user id -> the live stream account they bound */
    private final Map<String, LiveBindingData.LiveAccountData> streamAccounts = new LinkedHashMap<>();
    private int streamAccountSeq;
    /** meeting id -> (user id -> the quality they gave it) */
    private final Map<String, Map<String, SubmitFeedbacksRequest.Quality>> feedbacks = new LinkedHashMap<>();
    /** meeting id + "/" + user id -> the reason keys given with the rating */
    private final Map<String, List<String>> feedbackReasons = new LinkedHashMap<>();
    /** the reasons offered for a poor rating (key -> text): of audio and video, of screen sharing */
    private final Map<String, String> avReasons = new LinkedHashMap<>();
    private final Map<String, String> shareReasons = new LinkedHashMap<>();
    /** the documents shared in the meetings, by url, the latest share last */
    private final Map<String, SharedDoc> sharedDocs = new LinkedHashMap<>();
    /** the meeting spaces (meeting ids) whose groot channel this client has open */
    private final Set<String> openSpaces = new LinkedHashSet<>();
    private int docSeq;
    /** whether a 1:1 call to a callee already in a video chat rings them there (busy ring) instead of failing */
    private volatile boolean busyRing;

    SdkVideoChats(SdkServer server) {
        this.server = server;
        avReasons.put("av_echo", "Echo");
        avReasons.put("av_noise", "Noise");
        avReasons.put("av_video_freezes", "Video freezes");
        shareReasons.put("share_blurry", "Shared content is blurry");
        shareReasons.put("share_lags", "Shared content lags");
    }

    /**
     * The answer bytes, or null for a command that is not a video chat command.
     */
    byte[] handle(Command cmd, byte[] payload) throws SdkServer.SdkError, java.io.IOException {
        switch (cmd) {
            case CREATE_VIDEO_CHAT: {
                CreateVideoChatRequest request = CreateVideoChatRequest.ADAPTER.decode(payload);
                Meeting meeting = create(server.requireUser(), server.deviceIdLocked(), request.type,
                        request.participant_ids, request.group_id, request.topic,
                        Boolean.TRUE.equals(request.is_voice_call), request.participant_settings);
                return new CreateVideoChatResponse(toInfo(meeting)).encode();
            }
            case UPDATE_VIDEO_CHAT: {
                UpdateVideoChatRequest request = UpdateVideoChatRequest.ADAPTER.decode(payload);
                Meeting meeting = update(server.requireUser().id, request.id,
                        request.action == null ? 0 : request.action.getValue());
                return new UpdateVideoChatResponse(toInfo(meeting)).encode();
            }
            case PARTICIPANT_CHANGE_SETTINGS: {
                ParticipantChangeSettingsRequest request = ParticipantChangeSettingsRequest.ADAPTER.decode(payload);
                changeSettings(server.requireUser().id, request.meeting_id, request.participant_settings);
                return new byte[0];
            }
            case HOST_MANAGE:
                hostManage(server.requireUser().id, HostManageRequest.ADAPTER.decode(payload));
                return new byte[0];
            case INVITE_VIDEO_CHAT:
                invite(server.requireUser().id, InviteVideoChatRequest.ADAPTER.decode(payload));
                return new byte[0];
            case JOIN_MEETING:
                return joinByNumber(server.requireUser(), server.deviceIdLocked(), JoinMeetingRequest.ADAPTER.decode(payload)).encode();
            case PREVIEW_JOIN_VIDEO_CHAT:
                return joinById(server.requireUser(), server.deviceIdLocked(), PreviewJoinVideoChatRequest.ADAPTER.decode(payload)).encode();
            case LIVE_MEETING_STREAM_SETTING:
                return bindStreamAccount(server.requireUser().id, VideoChatStreamBindingRequest.ADAPTER.decode(payload)).encode();
            case LIVE_MEETING_ACCOUNT_BINDING_INFO: {
                LiveMeetingAccountBindingInfoRequest request = LiveMeetingAccountBindingInfoRequest.ADAPTER.decode(payload);
                server.requireUser();
                LiveBindingData.LiveAccountData bound = streamAccounts.get(request.user_id);
                return (bound == null ? new LiveBindingData.LiveAccountData(null, null, null) : bound).encode();
            }
            case GET_CALENDAR_INFO: {
                GetCalendarInfoRequest request = GetCalendarInfoRequest.ADAPTER.decode(payload);
                server.requireUser();
                // The stand-in keeps no calendar event's details, only the unique id a meeting is
                // held for.
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no calendar event for meeting " + request.meeting_id);
            }
            case GET_ASSOCIATED_VC: {
                GetAssociatedVideoChatRequest request = GetAssociatedVideoChatRequest.ADAPTER.decode(payload);
                server.requireUser();
                Meeting meeting = associatedMeeting(request.id, request.id_type);
                return new GetAssociatedVideoChatResponse(meeting == null || meeting.topic == null ? "" : meeting.topic).encode();
            }
            case LIVE_MEETING_ACTION: {
                VideoChatLiveActionRequest request = VideoChatLiveActionRequest.ADAPTER.decode(payload);
                liveAction(server.requireUser().id, request.meeting_id, request.action);
                return new VideoChatLiveActionResponse().encode();
            }
            case CHANGE_FOLLOW_STATE:
                changeFollowState(server.requireUser().id, ChangeFollowStateRequest.ADAPTER.decode(payload));
                return new byte[0];
            case STOP_BYTEVIEW_POLLING: {
                StopByteviewPollingRequest request = StopByteviewPollingRequest.ADAPTER.decode(payload);
                server.requireUser();
                pollingStoppedAsCaller = Boolean.TRUE.equals(request.is_caller);
                return new byte[0];
            }
            case STOP_BYTEVIEW_HEARTBEAT: {
                StopByteviewHeartbeatRequest request = StopByteviewHeartbeatRequest.ADAPTER.decode(payload);
                server.requireUser();
                String meetingId = request.meeting_id;
                if (!meetings.containsKey(meetingId)) {
                    throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no meeting " + meetingId);
                }
                heartbeatStopped.add(meetingId);
                return new byte[0];
            }
            case GET_RTC_DNS: {
                GetRtcDnsRequest.ADAPTER.decode(payload);
                Map<String, GetRtcDnsResponse.IpList> hostIps = new LinkedHashMap<>();
                String loopback = InetAddress.getLoopbackAddress().getHostAddress();
                hostIps.put("localhost", new GetRtcDnsResponse.IpList(Collections.singletonList(loopback)));
                return new GetRtcDnsResponse(hostIps).encode();
            }
            case REGISTER_CLIENT_INFO:
                return registerClientInfo(server.requireUser().id).encode();
            case JOIN_INTERVIEW_GROUP_MEETING:
                joinInterview(server.requireUser(), server.deviceIdLocked(), JoinInterviewGroupMeetingRequest.ADAPTER.decode(payload));
                return new JoinInterviewGroupMeetingResponse().encode();
            case JOIN_CALENDAR_GROUP_MEETING:
                joinCalendar(server.requireUser(), server.deviceIdLocked(), JoinCalendarGroupMeetingRequest.ADAPTER.decode(payload));
                return new JoinCalendarGroupMeetingResponse().encode();
            case SEARCH_VC_DOC:
                server.requireUser();
                return searchDocs(SearchVcDocRequest.ADAPTER.decode(payload)).encode();
            case ROOM_RECORD_MEETING: {
                RecordMeetingRequest request = RecordMeetingRequest.ADAPTER.decode(payload);
                record(server.requireUser().id, request.meeting_id, request.action, request.requester);
                return new RecordMeetingResponse().encode();
            }
            case SUBMIT_FEEDBACKS:
                submitFeedback(server.requireUser().id, SubmitFeedbacksRequest.ADAPTER.decode(payload));
                return new SubmitFeedbacksResponse().encode();
            case OPEN_GROOT_CHANNEL:
                return new OpenGrootChannelResponse(openSpace(server.requireUser().id,
                        OpenGrootChannelRequest.ADAPTER.decode(payload).channel_id)).encode();
            case CLOSE_GROOT_CHANNEL:
                server.requireUser();
                return new CloseGrootChannelResponse(closeSpace(CloseGrootChannelRequest.ADAPTER.decode(payload).channel_id)).encode();
            case GET_FEEDBACK_REASONS:
                server.requireUser();
                return new GetFeedbackReasonsResponse(avReasons, shareReasons).encode();
            default:
                return null;
        }
    }

    // ---- what other people do ----

    /** Calls to a busy callee ring them on top of their video chat (true) or fail as busy (false, the start). */
    public void setBusyRing(boolean busyRing) {
        this.busyRing = busyRing;
    }

    /**
     * callerId calls calleeId (1:1); this client hears of it when it is one of them. The id of the
     * call is returned.
     */
    public String call(String callerId, String calleeId, boolean voiceOnly) throws SdkServer.SdkError {
        String id;
        synchronized (serverLock()) {
            SdkServer.User caller = server.findUser(callerId);
            if (caller == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + callerId);
            }
            id = create(caller, deviceOf(callerId), VideoChatInfo.Type.CALL,
                    Collections.singletonList(calleeId), null, null, voiceOnly, null).id;
        }
        server.flushPushes();
        return id;
    }

    /**
     * userId opens a meeting (on the call, its host) with nobody rung; the id of the meeting is
     * returned.
     */
    public String meetAs(String userId, String topic) throws SdkServer.SdkError {
        String id;
        synchronized (serverLock()) {
            SdkServer.User user = server.findUser(userId);
            if (user == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + userId);
            }
            id = create(user, deviceOf(userId), VideoChatInfo.Type.MEET, Collections.<String>emptyList(), null, topic,
                    false, null).id;
        }
        server.flushPushes();
        return id;
    }

    /**
     * The number people join the meeting by, or null for no such meeting.
     */
    public String meetingNumberOf(String meetingId) {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            return meeting == null ? null : meeting.meetNumber;
        }
    }

    /**
     * Whether token is the one given to the participant on this device who is on the call of the
     * meeting (the media server asks it when a client joins the meeting's channel).
     */
    public boolean isRtcToken(String meetingId, String deviceId, String token) {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            if (meeting != null) {
                for (Member member : meeting.members.values()) {
                    if (member.deviceId.equals(deviceId) && member.status == Participant.Status.ON_THE_CALL) {
                        return member.rtcToken.equals(token);
                    }
                }
            }
            return false;
        }
    }

    /**
     * userId does action (ACCEPT, REFUSE, CANCEL, LEAVE, END) in the meeting, as UPDATE_VIDEO_CHAT
     * from their own client would.
     */
    public void actAs(String userId, String meetingId, int action) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            update(userId, meetingId, action);
        }
        server.flushPushes();
    }

    /**
     * userId starts or stops the meeting's live stream (the host), or asks the host to start it, as
     * LIVE_MEETING_ACTION from their own client would.
     */
    public void liveActionAs(String userId, String meetingId, VideoChatLiveActionRequest.Action action) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            liveAction(userId, meetingId, action);
        }
        server.flushPushes();
    }

    /**
     * userId says a sentence in the meeting: this client hears it as a caption when its user is on
     * the call with subtitles on.
     */
    public void speakAs(String userId, String meetingId, String sentence) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            Member speaker = meeting == null ? null : meeting.members.get(userId);
            if (speaker == null || speaker.status != Participant.Status.ON_THE_CALL) {
                throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not in meeting " + meetingId);
            }
            String self = server.currentUserIdLocked();
            Member me = self == null ? null : meeting.members.get(self);
            if (me != null && me.status == Participant.Status.ON_THE_CALL && me.settings != null
                    && Boolean.TRUE.equals(me.settings.is_translation_on)) {
                meeting.subtitleSeq++;
                MeetingSubtitleData subtitle = new MeetingSubtitleData(meeting.id,
                        new ByteviewUser(speaker.userId, speaker.deviceId, speaker.type), sentence,
                        me.settings.subtitle_language == null ? "" : me.settings.subtitle_language,
                        meeting.subtitleSeq, System.currentTimeMillis(), true);
                server.push(Command.NOTIFY_VIDEO_CHAT_EXTRA, new VideoChatExtraInfo(VideoChatExtraInfo.Type.SUBTITLE, null, null,
                        Collections.<InMeetingData>emptyList(), subtitle, meeting.version));
            }
        }
        server.flushPushes();
    }

    /**
     * userId starts or stops the meeting's recording, asks for it, or declines who asked
     * (requesterId), as ROOM_RECORD_MEETING from their own client would.
     */
    public void recordAs(String userId, String meetingId, RecordMeetingRequest.Action action, String requesterId)
            throws SdkServer.SdkError {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            Member requester = meeting == null || requesterId == null ? null : meeting.members.get(requesterId);
            record(userId, meetingId, action, userOf(requester));
        }
        server.flushPushes();
    }

    /**
     * userId shares a document (url, title, VcDocType number) in the meeting they are on the call of.
     */
    public void shareDocAs(String userId, String meetingId, String url, String title, int type) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            Member member = meeting == null ? null : meeting.members.get(userId);
            if (member == null || meeting.ended || member.status != Participant.Status.ON_THE_CALL) {
                throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not on the call of meeting " + meetingId);
            }
            SharedDoc known = sharedDocs.remove(url);
            SharedDoc doc = new SharedDoc(known == null ? "doc-" + (++docSeq) : known.token, title, url, type);
            sharedDocs.put(url, doc);
            // The people on the call hear of the document shared now, to follow it.
            meeting.follow = new com.ss.android.lark.pb.videoconference.v1.FollowInfo(member.deviceId, member.userId, url,
                    "share-" + doc.token + "-" + meeting.version,
                    new com.ss.android.lark.pb.videoconference.v1.FollowInfo.Options(false, false), Collections.emptyList());
            meeting.version++;
            pushInMeeting(meeting);
            pushSpaceCells(meeting, Command.PUSH_GROOT_CELLS);
        }
        server.flushPushes();
    }

    /**
     * The meeting has run as long as its plan allows (the server's plan clock): it ends for everyone,
     * for the trial's time limit.
     */
    public void reachTimeLimit(String meetingId) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            if (meeting == null || meeting.ended) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no video chat " + meetingId);
            }
            end(meeting, VideoChatInfo.EndReason.TRIAL_TIMEOUT);
            changed(meeting);
        }
        server.flushPushes();
    }

    /**
     * userId joins the interview's meeting with role, as JOIN_INTERVIEW_GROUP_MEETING from their
     * own client would.
     */
    public void joinInterviewAs(String userId, String interviewId, ParticipantRole role) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            SdkServer.User user = server.findUser(userId);
            if (user == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + userId);
            }
            JoinInterviewGroupMeetingRequest.Builder request = new JoinInterviewGroupMeetingRequest.Builder();
            request.interview_id = interviewId;
            request.role = role;
            joinInterview(user, deviceOf(userId), request.build());
        }
        server.flushPushes();
    }

    /**
     * userId joins the calendar event's meeting (the first comer opens it), as
     * JOIN_CALENDAR_GROUP_MEETING from their own client would; the id of the meeting is returned.
     */
    public String joinCalendarAs(String userId, String uniqueId) throws SdkServer.SdkError {
        String id;
        synchronized (serverLock()) {
            SdkServer.User user = server.findUser(userId);
            if (user == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + userId);
            }
            JoinCalendarGroupMeetingRequest.Builder request = new JoinCalendarGroupMeetingRequest.Builder();
            request.unique_id = uniqueId;
            joinCalendar(user, deviceOf(userId), request.build());
            id = activeMeetingOf(userId).id;
        }
        server.flushPushes();
        return id;
    }

    /**
     * userId gives a host's order (mute, lock, change the topic...), as HOST_MANAGE from their own
     * client would.
     */
    public void hostManageAs(String userId, HostManageRequest request) throws SdkServer.SdkError {
        synchronized (serverLock()) {
            hostManage(userId, request);
        }
        server.flushPushes();
    }

    public boolean isPollingStoppedAsCaller() {
        synchronized (serverLock()) {
            return Boolean.TRUE.equals(pollingStoppedAsCaller);
        }
    }

    public boolean isHeartbeatStopped(String meetingId) {
        synchronized (serverLock()) {
            return heartbeatStopped.contains(meetingId);
        }
    }

    /**
     * Whether the meeting is being recorded.
     */
    public boolean isRecording(String meetingId) {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            return meeting != null && meeting.recording;
        }
    }

    /**
     * Who asked to record the meeting and waits for the answer, or null.
     */
    public String recordRequesterOf(String meetingId) {
        synchronized (serverLock()) {
            Meeting meeting = meetings.get(meetingId);
            return meeting == null || meeting.recordRequester == null ? null : meeting.recordRequester.userId;
        }
    }

    /**
     * The quality userId gave the meeting, or null when they gave none.
     */
    public SubmitFeedbacksRequest.Quality getFeedback(String meetingId, String userId) {
        synchronized (serverLock()) {
            Map<String, SubmitFeedbacksRequest.Quality> given = feedbacks.get(meetingId);
            return given == null ? null : given.get(userId);
        }
    }

    /**
     * A meeting's space is its groot channel (MEETING_SPACE, named by the meeting's id): opened by
     * someone of the meeting, it pushes the channel's status and the space's cells, and from then on
     * each document shared in the meeting as a cell, until it is closed.
     */
    private PushGrootChannelStatus openSpace(String userId, String meetingId) throws SdkServer.SdkError {
        Meeting meeting = meetingId == null ? null : meetings.get(meetingId);
        if (meeting == null || !meeting.members.containsKey(userId)) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no meeting space " + meetingId);
        }
        openSpaces.add(meetingId);
        PushGrootChannelStatus status = new PushGrootChannelStatus(PushGrootChannelStatus.Status.UNKNOWN);
        server.push(Command.PUSH_GROOT_CHANNEL_STATUS, status);
        pushSpaceCells(meeting, Command.PUSH_GROOT_CELLS_MEETING_SPACE);
        return status;
    }

    private PushGrootChannelStatus closeSpace(String meetingId) {
        openSpaces.remove(meetingId);
        PushGrootChannelStatus status = new PushGrootChannelStatus(PushGrootChannelStatus.Status.UNKNOWN);
        server.push(Command.PUSH_GROOT_CHANNEL_STATUS, status);
        return status;
    }

    /** The space's cell while its channel is open: the document shared in the meeting now (its url). */
    private void pushSpaceCells(Meeting meeting, Command cmd) {
        if (openSpaces.contains(meeting.id) && meeting.follow != null) {
            server.push(cmd, new PushGrootCells(new PushGrootCells.ChannelMeta(GrootChannel.MEETING_SPACE, meeting.id),
                    Collections.singletonList(new GrootCell(GrootCell.Action.UNKNOWN, okio.ByteString.encodeUtf8(meeting.follow.url)))));
        }
    }

    /**
     * The reason keys userId gave with their rating of the meeting, or null when they gave none.
     */
    public List<String> getFeedbackReasons(String meetingId, String userId) {
        synchronized (serverLock()) {
            return feedbackReasons.get(meetingId + "/" + userId);
        }
    }

    boolean hasMeetingNumber(String meetNumber) {
        for (Meeting meeting : meetings.values()) {
            if (!meeting.ended && meetNumber.equals(meeting.meetNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The meeting going on for the group chat, the calendar event or the interview with this id, or
     * null.
     */
    private Meeting associatedMeeting(String id, GetAssociatedVideoChatRequest.IdType idType) throws SdkServer.SdkError {
        if (id == null || id.isEmpty() || idType == null) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no id or id type");
        }
        for (Meeting meeting : meetings.values()) {
            if (meeting.ended) {
                continue;
            }
            if ((idType == GetAssociatedVideoChatRequest.IdType.GROUP_ID && id.equals(meeting.groupId))
                    || (idType == GetAssociatedVideoChatRequest.IdType.UNIQUE_ID && id.equals(meeting.calendarId))
                    || (idType == GetAssociatedVideoChatRequest.IdType.INTERVIEW_UID && id.equals(meeting.interviewId))) {
                return meeting;
            }
        }
        return null;
    }

    private Object serverLock() {
        return server.lock();
    }

    // ---- the meeting rules ----

    private Meeting create(SdkServer.User self, String selfDevice, VideoChatInfo.Type type,
                           List<String> participantIds, String groupId, String topic, boolean voiceCall,
                           ParticipantSettings settings) throws SdkServer.SdkError {
        if (type != VideoChatInfo.Type.CALL && type != VideoChatInfo.Type.MEET) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no video chat type");
        }
        if (activeMeetingOf(self.id) != null) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "already in a video chat");
        }
        List<SdkServer.User> invitees = new ArrayList<>();
        for (String id : participantIds) {
            SdkServer.User user = server.findUser(id);
            if (user == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + id);
            }
            if (user != self && !invitees.contains(user)) {
                invitees.add(user);
            }
        }
        if (type == VideoChatInfo.Type.CALL) {
            if (invitees.size() != 1) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "a call has one callee");
            }
            SdkServer.User callee = invitees.get(0);
            if (!callee.callable || callee.contacts.get(self.id) == Contact.BlockType.CALL_FORBIDDEN) {
                throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "callee does not take calls");
            }
            if (!busyRing && activeMeetingOf(callee.id) != null) {
                throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "callee is busy");
            }
        }
        Meeting meeting = new Meeting();
        meeting.id = String.valueOf(++meetingSeq);
        meeting.type = type;
        meeting.groupId = groupId;
        meeting.topic = topic;
        meeting.voiceCall = voiceCall;
        meeting.meetNumber = String.valueOf(++meetNumberSeq);
        meeting.startTime = System.currentTimeMillis();
        meeting.sponsorId = self.id;
        Member me = new Member(self.id, selfDevice, typeOf(self),
                type == VideoChatInfo.Type.CALL ? Participant.Status.CALLING : Participant.Status.ON_THE_CALL,
                settingsOrDefault(settings, voiceCall));
        me.host = true;
        if (me.status == Participant.Status.ON_THE_CALL) {
            me.joinTime = meeting.startTime;
        }
        meeting.members.put(self.id, me);
        for (SdkServer.User user : invitees) {
            if (type == VideoChatInfo.Type.MEET && activeMeetingOf(user.id) != null) {
                continue;
            }
            Member member = new Member(user.id, deviceOf(user.id), typeOf(user), Participant.Status.RINGING,
                    settingsOrDefault(null, voiceCall));
            member.inviterId = self.id;
            meeting.members.put(user.id, member);
        }
        meetings.put(meeting.id, meeting);
        changed(meeting);
        return meeting;
    }

    private Meeting update(String actorId, String meetingId, int action) throws SdkServer.SdkError {
        Meeting meeting = meetings.get(meetingId);
        Member actor = meeting == null ? null : meeting.members.get(actorId);
        if (meeting == null || actor == null) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no video chat " + meetingId + " for " + actorId);
        }
        if (meeting.ended || actor.status == Participant.Status.IDLE) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "video chat " + meetingId + " is over for " + actorId);
        }
        boolean call = meeting.type == VideoChatInfo.Type.CALL;
        switch (action) {
            case ACCEPT:
                if (actor.status != Participant.Status.RINGING) {
                    throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not ringing");
                }
                long now = System.currentTimeMillis();
                actor.status = Participant.Status.ON_THE_CALL;
                actor.joinTime = now;
                if (meeting.muteOnEntry) {
                    actor.settings = withMicrophoneMuted(actor.settings, true);
                }
                if (call) {
                    for (Member member : meeting.members.values()) {
                        if (member.status == Participant.Status.CALLING) {
                            member.status = Participant.Status.ON_THE_CALL;
                            member.joinTime = now;
                        }
                    }
                }
                break;
            case REFUSE:
                if (actor.status != Participant.Status.RINGING) {
                    throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not ringing");
                }
                if (call) {
                    end(meeting, VideoChatInfo.EndReason.REFUSE);
                } else {
                    leave(meeting, actor, Participant.OfflineReason.LEAVE);
                }
                break;
            case CANCEL:
                if (call) {
                    if (actor.status != Participant.Status.CALLING) {
                        throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not calling");
                    }
                    end(meeting, VideoChatInfo.EndReason.CANCEL);
                } else {
                    leave(meeting, actor, Participant.OfflineReason.LEAVE);
                }
                break;
            case LEAVE:
                if (call) {
                    end(meeting, VideoChatInfo.EndReason.HANG_UP);
                } else {
                    leave(meeting, actor, Participant.OfflineReason.LEAVE);
                }
                break;
            case END:
                if (!call && !actor.host) {
                    throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "only the host ends the meeting");
                }
                end(meeting, VideoChatInfo.EndReason.HANG_UP);
                break;
            default:
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "unknown action " + action);
        }
        changed(meeting);
        return meeting;
    }

    /**
     * Someone on the call of a meeting rings more people: those not yet in it (or gone from it)
     * ring, invited by the actor. Someone in another call is left out. With is_cancel, those of
     * them still ringing stop ringing instead. Inviting into a 1:1 call turns it into a meeting,
     * both sides staying on the call.
     */
    private void invite(String actorId, InviteVideoChatRequest request) throws SdkServer.SdkError {
        Meeting meeting = meetings.get(request.meeting_id);
        Member actor = meeting == null ? null : meeting.members.get(actorId);
        if (actor == null || meeting.ended || actor.status != Participant.Status.ON_THE_CALL) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "not in video chat " + request.meeting_id);
        }
        if (meeting.type != VideoChatInfo.Type.MEET && !Boolean.TRUE.equals(request.is_cancel)) {
            meeting.type = VideoChatInfo.Type.MEET;
        }
        if (meeting.locked && !actor.host) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "meeting is locked");
        }
        if (Boolean.TRUE.equals(request.is_cancel)) {
            for (String id : request.participant_ids) {
                Member member = meeting.members.get(id);
                if (member != null && member.status == Participant.Status.RINGING) {
                    member.status = Participant.Status.IDLE;
                    member.offlineReason = Participant.OfflineReason.LEAVE;
                }
            }
            changed(meeting);
            return;
        }
        for (String id : request.participant_ids) {
            SdkServer.User user = server.findUser(id);
            if (user == null) {
                throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no user " + id);
            }
            Member member = meeting.members.get(id);
            if ((member != null && member.status != Participant.Status.IDLE) || activeMeetingOf(id) != null) {
                continue;
            }
            member = new Member(user.id, deviceOf(user.id), typeOf(user), Participant.Status.RINGING,
                    settingsOrDefault(null, meeting.voiceCall));
            member.inviterId = actorId;
            meeting.members.put(user.id, member);
        }
        changed(meeting);
    }

    /**
     * The user follows (1) or stops following (0) the document shared in the meeting they are on
     * the call of; the others see it in the in-meeting info.
     */
    private void changeFollowState(String actorId, ChangeFollowStateRequest request) throws SdkServer.SdkError {
        Meeting meeting = activeMeetingOf(actorId);
        Member actor = meeting == null ? null : meeting.members.get(actorId);
        if (actor == null || actor.status != Participant.Status.ON_THE_CALL) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "not on the call of a meeting");
        }
        ParticipantSettings.Builder settings = actor.settings.newBuilder();
        settings.following_status = Boolean.TRUE.equals(request.is_follow) ? 1 : 0;
        actor.settings = settings.build();
        meeting.version++;
        pushInMeeting(meeting);
    }

    /**
     * A user binds their live stream account with the platform's auth code (a new account id each
     * time), or unbinds it. Only the user themselves may.
     */
    private LiveBindingData.LiveAccountData bindStreamAccount(String actorId, VideoChatStreamBindingRequest request)
            throws SdkServer.SdkError {
        if (request.user_id != null && !request.user_id.equals(actorId)) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not the user's own account");
        }
        if (request.action == VideoChatStreamBindingRequest.BINDING_ACTION.BIND) {
            if (request.auth_code == null || request.auth_code.isEmpty()) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no auth code");
            }
            SdkServer.User user = server.findUser(actorId);
            LiveBindingData.LiveAccountData account = new LiveBindingData.LiveAccountData(
                    "live-" + (++streamAccountSeq), user == null ? null : user.name, request.binding_type);
            streamAccounts.put(actorId, account);
            return account;
        }
        if (request.action == VideoChatStreamBindingRequest.BINDING_ACTION.UNBIND) {
            streamAccounts.remove(actorId);
            return new LiveBindingData.LiveAccountData(null, null, null);
        }
        throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no binding action");
    }

    /**
     * One person goes; the host role passes to the next person on the call, and the meeting ends
     * when nobody is on the call any more.
     */
    private void leave(Meeting meeting, Member member, Participant.OfflineReason reason) {
        member.status = Participant.Status.IDLE;
        member.offlineReason = reason;
        Member next = null;
        for (Member other : meeting.members.values()) {
            if (other.status == Participant.Status.ON_THE_CALL) {
                next = other;
                break;
            }
        }
        if (next == null) {
            end(meeting, VideoChatInfo.EndReason.HANG_UP);
        } else if (member.host) {
            member.host = false;
            next.host = true;
        }
    }

    private void end(Meeting meeting, VideoChatInfo.EndReason reason) {
        for (Member member : meeting.members.values()) {
            if (member.status != Participant.Status.IDLE) {
                member.offlineReason = Participant.OfflineReason.END;
                member.status = Participant.Status.IDLE;
            }
        }
        meeting.ended = true;
        meeting.endReason = reason;
    }

    private void changeSettings(String actorId, String meetingId, ParticipantSettings change) throws SdkServer.SdkError {
        Meeting meeting = meetings.get(meetingId);
        Member actor = meeting == null ? null : meeting.members.get(actorId);
        if (actor == null || meeting.ended || actor.status == Participant.Status.IDLE) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "not in video chat " + meetingId);
        }
        if (change == null) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no settings");
        }
        ParticipantSettings.Builder merged = actor.settings.newBuilder();
        if (change.is_camera_muted != null) {
            merged.is_camera_muted = change.is_camera_muted;
        }
        if (change.is_microphone_muted != null) {
            merged.is_microphone_muted = change.is_microphone_muted;
        }
        if (change.camera_status != null) {
            merged.camera_status = change.camera_status;
        }
        if (change.microphone_status != null) {
            merged.microphone_status = change.microphone_status;
        }
        if (change.play_enter_exit_chimes != null) {
            merged.play_enter_exit_chimes = change.play_enter_exit_chimes;
        }
        if (change.is_translation_on != null) {
            merged.is_translation_on = change.is_translation_on;
        }
        if (change.spoken_language != null) {
            merged.spoken_language = change.spoken_language;
        }
        if (change.subtitle_language != null) {
            merged.subtitle_language = change.subtitle_language;
        }
        if (change.following_status != null) {
            merged.following_status = change.following_status;
        }
        if (change.nickname != null) {
            merged.nickname = change.nickname;
        }
        actor.settings = merged.build();
        meeting.version++;
        pushInMeeting(meeting);
    }

    /**
     * The host's orders: mute someone's camera or microphone, send someone out, hand the host role
     * on, mute every microphone but the host's, lock the meeting, mute those who join, set the topic.
     */
    private void hostManage(String actorId, HostManageRequest request) throws SdkServer.SdkError {
        Meeting meeting = meetings.get(request.meeting_id);
        Member actor = meeting == null ? null : meeting.members.get(actorId);
        if (actor == null || meeting.ended || actor.status != Participant.Status.ON_THE_CALL) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "not in video chat " + request.meeting_id);
        }
        if (!actor.host) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "only the host manages the meeting");
        }
        HostManageRequest.Action action = request.action == null ? HostManageRequest.Action.UNKNOWN : request.action;
        boolean muted = Boolean.TRUE.equals(request.is_muted);
        switch (action) {
            case MUTE_CAMERA:
                Member camera = target(meeting, request);
                camera.settings = withCameraMuted(camera.settings, muted);
                break;
            case MUTE_MICROPHONE:
                Member microphone = target(meeting, request);
                microphone.settings = withMicrophoneMuted(microphone.settings, muted);
                break;
            case KICK_OUT_PARTICIPANT:
                Member out = target(meeting, request);
                if (out == actor) {
                    throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "the host cannot send itself out");
                }
                leave(meeting, out, Participant.OfflineReason.KICK_OUT);
                break;
            case TRANSFER_HOST:
                Member next = target(meeting, request);
                if (next.status != Participant.Status.ON_THE_CALL) {
                    throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "the new host is not on the call");
                }
                actor.host = false;
                next.host = true;
                break;
            case MUTE_ALL_MICROPHONE:
                for (Member member : meeting.members.values()) {
                    if (member != actor && member.status == Participant.Status.ON_THE_CALL) {
                        member.settings = withMicrophoneMuted(member.settings, muted);
                    }
                }
                break;
            case LOCK_MEETING:
                meeting.locked = Boolean.TRUE.equals(request.is_locked);
                break;
            case MUTE_ON_ENTRY:
                meeting.muteOnEntry = Boolean.TRUE.equals(request.mute_on_entry);
                break;
            case CHANGE_TOPIC:
                meeting.topic = request.topic;
                break;
            default:
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "unknown host action " + request.action);
        }
        changed(meeting);
    }

    /**
     * The participant a host order is about: on the call or still ringing, on the device named.
     */
    /**
     * Joining a meeting by its number, guests too: the user comes in on the call with the settings
     * (and nickname) they give. An unknown number is an error; an ended meeting, a full one, or a
     * user in another video chat (unless forced, which leaves that one) is answered by type.
     */
    private JoinMeetingResponse joinByNumber(SdkServer.User self, String selfDevice, JoinMeetingRequest request)
            throws SdkServer.SdkError {
        if (request.meeting_number == null || request.meeting_number.isEmpty()) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no meeting number");
        }
        Meeting meeting = null;
        for (Meeting candidate : meetings.values()) {
            if (request.meeting_number.equals(candidate.meetNumber)) {
                meeting = candidate;
            }
        }
        if (meeting == null) {
            throw new SdkServer.SdkError(ERR_VC_NOT_EXIST, "no meeting " + request.meeting_number);
        }
        return join(self, selfDevice, meeting, request.participant_settings, Boolean.TRUE.equals(request.force));
    }

    /**
     * Joins the meeting of a chat card by its id, as joinByNumber does by its number.
     */
    private JoinMeetingResponse joinById(SdkServer.User self, String selfDevice, PreviewJoinVideoChatRequest request)
            throws SdkServer.SdkError {
        if (request.meeting_id == null || request.meeting_id.isEmpty()) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no meeting id");
        }
        Meeting meeting = meetings.get(request.meeting_id);
        if (meeting == null) {
            throw new SdkServer.SdkError(ERR_VC_NOT_EXIST, "no meeting " + request.meeting_id);
        }
        return join(self, selfDevice, meeting, request.participant_settings, Boolean.TRUE.equals(request.force));
    }

    private JoinMeetingResponse join(SdkServer.User self, String selfDevice, Meeting meeting,
                                     ParticipantSettings participantSettings, boolean force) throws SdkServer.SdkError {
        if (meeting.ended) {
            return new JoinMeetingResponse(JoinMeetingResponse.Type.MEETING_ENDED, null);
        }
        Member mine = meeting.members.get(self.id);
        if (mine != null && mine.status == Participant.Status.ON_THE_CALL) {
            return new JoinMeetingResponse(JoinMeetingResponse.Type.SUCCESS, toInfo(meeting));
        }
        if (meeting.locked) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "meeting is locked");
        }
        Meeting other = activeMeetingOf(self.id);
        if (other != null && other != meeting) {
            if (!force) {
                return new JoinMeetingResponse(JoinMeetingResponse.Type.VC_BUSY, null);
            }
            Member member = other.members.get(self.id);
            if (other.type == VideoChatInfo.Type.CALL) {
                end(other, VideoChatInfo.EndReason.HANG_UP);
            } else {
                leave(other, member, Participant.OfflineReason.LEAVE);
            }
            changed(other);
        }
        int onTheCall = 0;
        for (Member member : meeting.members.values()) {
            if (member.status == Participant.Status.ON_THE_CALL) {
                onTheCall++;
            }
        }
        if (onTheCall >= meetingSettings(meeting).max_participant_num) {
            return new JoinMeetingResponse(JoinMeetingResponse.Type.PARTICIPANT_LIMIT_EXCEED, null);
        }
        Member me = new Member(self.id, selfDevice, typeOf(self), Participant.Status.ON_THE_CALL,
                settingsOrDefault(participantSettings, false));
        if (meeting.muteOnEntry) {
            me.settings = withMicrophoneMuted(me.settings, true);
        }
        me.joinTime = System.currentTimeMillis();
        meeting.members.put(self.id, me);
        changed(meeting);
        return new JoinMeetingResponse(JoinMeetingResponse.Type.SUCCESS, toInfo(meeting));
    }

    /** The interview's group meeting, joined with the role the request comes in. */
    private void joinInterview(SdkServer.User self, String selfDevice, JoinInterviewGroupMeetingRequest request)
            throws SdkServer.SdkError {
        if (request.interview_id == null || request.interview_id.isEmpty()) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no interview id");
        }
        joinGroupMeeting(self, selfDevice, "interview", candidate -> request.interview_id.equals(candidate.interviewId),
                meeting -> meeting.interviewId = request.interview_id, Boolean.TRUE.equals(request.force),
                SdkServer.ERR_FORBIDDEN, request.participant_type == null ? typeOf(self) : request.participant_type,
                request.participant_settings, request.role == null ? ParticipantRole.UNKNOW_ROLE : request.role);
    }

    /** The calendar event's group meeting. */
    private void joinCalendar(SdkServer.User self, String selfDevice, JoinCalendarGroupMeetingRequest request)
            throws SdkServer.SdkError {
        if (request.unique_id == null || request.unique_id.isEmpty()) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no calendar unique id");
        }
        joinGroupMeeting(self, selfDevice, "calendar", candidate -> request.unique_id.equals(candidate.calendarId),
                meeting -> meeting.calendarId = request.unique_id, Boolean.TRUE.equals(request.force), ERR_IN_VC,
                typeOf(self), request.participant_settings, null);
    }

    /**
     * The group's one meeting (an interview's, a calendar event's), opened by the first who joins (its
     * host, the new meeting tagged with the group); the others join it on the call. Someone in another
     * video chat joins only when forced, leaving the other one first, else gets busyError. A locked
     * meeting takes nobody new. A null role leaves the member's role as it is.
     */
    private void joinGroupMeeting(SdkServer.User self, String selfDevice, String what,
                                  java.util.function.Predicate<Meeting> ofGroup,
                                  java.util.function.Consumer<Meeting> tag, boolean force, int busyError,
                                  ParticipantType type, ParticipantSettings settings, ParticipantRole role)
            throws SdkServer.SdkError {
        Meeting meeting = null;
        for (Meeting candidate : meetings.values()) {
            if (!candidate.ended && ofGroup.test(candidate)) {
                meeting = candidate;
            }
        }
        Meeting other = activeMeetingOf(self.id);
        if (other != null && other == meeting) {
            return;
        }
        if (meeting != null && meeting.locked) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "the " + what + " meeting is locked");
        }
        if (other != null) {
            if (!force) {
                throw new SdkServer.SdkError(busyError, "already in a video chat");
            }
            Member member = other.members.get(self.id);
            if (other.type == VideoChatInfo.Type.CALL) {
                end(other, VideoChatInfo.EndReason.HANG_UP);
            } else {
                leave(other, member, Participant.OfflineReason.LEAVE);
            }
            changed(other);
        }
        long now = System.currentTimeMillis();
        if (meeting == null) {
            meeting = new Meeting();
            meeting.id = String.valueOf(++meetingSeq);
            meeting.type = VideoChatInfo.Type.MEET;
            tag.accept(meeting);
            meeting.meetNumber = String.valueOf(++meetNumberSeq);
            meeting.startTime = now;
            meeting.sponsorId = self.id;
            meetings.put(meeting.id, meeting);
        }
        Member me = new Member(self.id, selfDevice, type, Participant.Status.ON_THE_CALL,
                settingsOrDefault(settings, false));
        if (meeting.muteOnEntry) {
            me.settings = withMicrophoneMuted(me.settings, true);
        }
        if (role != null) {
            me.role = role;
        }
        me.joinTime = now;
        me.host = meeting.host() == null;
        meeting.members.put(self.id, me);
        changed(meeting);
    }

    /**
     * The documents shared in the meetings whose title holds the query (case-insensitive; "" all),
     * of the asked types (none: all), the latest shared first, offset..offset+count of them.
     */
    private SearchVcDocResponse searchDocs(SearchVcDocRequest request) {
        String query = request.query == null ? "" : request.query.trim().toLowerCase(java.util.Locale.ROOT);
        List<SearchVcDocResponse.Doc> matching = new ArrayList<>();
        List<SharedDoc> latestFirst = new ArrayList<>(sharedDocs.values());
        Collections.reverse(latestFirst);
        for (SharedDoc doc : latestFirst) {
            boolean titleMatches = doc.title != null && doc.title.toLowerCase(java.util.Locale.ROOT).contains(query);
            boolean typeMatches = request.types == null || request.types.isEmpty() || request.types.contains(doc.type);
            if (titleMatches && typeMatches) {
                matching.add(new SearchVcDocResponse.Doc(doc.token, doc.title, doc.url, doc.type, false));
            }
        }
        int offset = request.offset == null ? 0 : Math.max(0, request.offset);
        int count = request.count == null || request.count <= 0 ? matching.size() : request.count;
        int from = Math.min(offset, matching.size());
        int to = Math.min(matching.size(), from + count);
        return new SearchVcDocResponse(new ArrayList<>(matching.subList(from, to)), to < matching.size());
    }

    /**
     * Only someone who was in the meeting rates it; a second rating replaces the first.
     */
    private void submitFeedback(String userId, SubmitFeedbacksRequest request) throws SdkServer.SdkError {
        Meeting meeting = request.meeting_id == null ? null : meetings.get(request.meeting_id);
        Member member = meeting == null ? null : meeting.members.get(userId);
        if (member == null || member.joinTime == 0) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no video chat " + request.meeting_id + " of " + userId);
        }
        Map<String, SubmitFeedbacksRequest.Quality> given = feedbacks.get(meeting.id);
        if (given == null) {
            given = new LinkedHashMap<>();
            feedbacks.put(meeting.id, given);
        }
        given.put(userId, request.quality == null ? SubmitFeedbacksRequest.Quality.Unknown : request.quality);
        List<String> reasons = new ArrayList<>(request.av_keys);
        reasons.addAll(request.share_content_keys);
        feedbackReasons.put(meeting.id + "/" + userId, reasons);
    }

    private Member target(Meeting meeting, HostManageRequest request) throws SdkServer.SdkError {
        Member member = request.participant_id == null ? null : meeting.members.get(request.participant_id);
        if (member == null || member.status == Participant.Status.IDLE
                || (request.participant_device_id != null && !request.participant_device_id.isEmpty()
                && !request.participant_device_id.equals(member.deviceId))) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no participant " + request.participant_id);
        }
        return member;
    }

    private RegisterClientInfoResponse registerClientInfo(String userId) {
        List<VideoChatInfo> infos = new ArrayList<>();
        Meeting active = activeMeetingOf(userId);
        if (active != null) {
            infos.add(toInfo(active));
        }
        return new RegisterClientInfoResponse(infos, active == null ? null : active.id,
                active == null ? RegisterClientInfoResponse.Status.NOT_IN_MEETING : RegisterClientInfoResponse.Status.SUCCESS);
    }

    /**
     * Whether the user is free, being called (or calling) or in a meeting now.
     */
    LarkUserStatus userStatus(String userId) {
        Meeting meeting = activeMeetingOf(userId);
        if (meeting == null) {
            return LarkUserStatus.USER_IDLE;
        }
        return meeting.members.get(userId).status == Participant.Status.ON_THE_CALL
                ? LarkUserStatus.USER_IN_MEETING : LarkUserStatus.USER_BUSY;
    }

    private Meeting activeMeetingOf(String userId) {
        for (Meeting meeting : meetings.values()) {
            Member member = meeting.members.get(userId);
            if (!meeting.ended && member != null && member.status != Participant.Status.IDLE) {
                return meeting;
            }
        }
        return null;
    }

    /**
     * Pushes the new state of the meeting to this client, when its user is in it.
     */
    private void changed(Meeting meeting) {
        meeting.version++;
        String self = server.currentUserIdLocked();
        if (self == null || !meeting.members.containsKey(self)) {
            return;
        }
        server.push(Command.NOTIFY_VIDEO_CHAT, toInfo(meeting));
        pushInMeeting(meeting);
    }

    /**
     * The live stream rules: only the host starts or stops it; another person on the call asks the
     * host to start it (PARTICIPANT_REQUEST to the host), and the host answers by starting it
     * (approve) or stopping it (decline), which the asker hears as HOST_RESPONSE. Everyone on the
     * call hears each start and stop as LIVE_INFO_CHANGE.
     */
    private void liveAction(String userId, String meetingId, VideoChatLiveActionRequest.Action action) throws SdkServer.SdkError {
        Meeting meeting = meetings.get(meetingId);
        if (meeting == null || meeting.ended) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no meeting " + meetingId);
        }
        Member actor = meeting.members.get(userId);
        if (actor == null || actor.status != Participant.Status.ON_THE_CALL) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not in meeting " + meetingId);
        }
        boolean living = meeting.live != null && Boolean.TRUE.equals(meeting.live.is_living);
        if (action == VideoChatLiveActionRequest.Action.PARTICIPANT_REQUEST_START) {
            if (actor.host) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "the host starts the live stream itself");
            }
            if (living) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "the live stream is on");
            }
            meeting.liveRequester = actor;
            Member host = meeting.host();
            if (host != null) {
                pushLive(meeting, host.userId, InMeetingData.LiveMeetingData.Type.PARTICIPANT_REQUEST, actor);
            }
            return;
        }
        if (action != VideoChatLiveActionRequest.Action.START && action != VideoChatLiveActionRequest.Action.STOP) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no live action");
        }
        if (!actor.host) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "only the host starts or stops the live stream");
        }
        boolean start = action == VideoChatLiveActionRequest.Action.START;
        String liveId = meeting.live == null ? "live-" + meeting.id : meeting.live.live_id;
        meeting.live = new LiveInfo(start, liveId, meeting.topic == null ? "" : meeting.topic,
                "http://localhost/live/" + liveId, false);
        Member requester = meeting.liveRequester;
        meeting.liveRequester = null;
        if (requester != null) {
            pushLive(meeting, requester.userId, InMeetingData.LiveMeetingData.Type.HOST_RESPONSE, requester);
        }
        if (start != living) {
            pushLive(meeting, null, InMeetingData.LiveMeetingData.Type.LIVE_INFO_CHANGE, null);
        }
    }

    /** Pushes the meeting's live stream state (pushInMeetingData). */
    private void pushLive(Meeting meeting, String toUserId, InMeetingData.LiveMeetingData.Type type, Member requester) {
        pushInMeetingData(meeting, toUserId, new InMeetingData(meeting.id, InMeetingData.Type.LIVE_MEETING, null, null, null,
                null, null, null, new InMeetingData.LiveMeetingData(type, userOf(requester), meeting.live), null, null));
    }

    /**
     * The recording rules: in a meeting only the host starts or stops it, and another person on the
     * call asks the host (PARTICIPANT_REQUEST to the host); in a call either side starts or stops
     * it and asks the other. The one asked approves by starting it (naming the asker) or declines
     * (HOST_REFUSE); the asker hears the answer as HOST_RESPONSE. Everyone on the call hears each
     * start and stop as RECORDING_STATUS_CHANGE.
     */
    private void record(String userId, String meetingId, RecordMeetingRequest.Action action, ByteviewUser requester)
            throws SdkServer.SdkError {
        Meeting meeting = meetings.get(meetingId);
        if (meeting == null || meeting.ended) {
            throw new SdkServer.SdkError(SdkServer.ERR_NOT_FOUND, "no meeting " + meetingId);
        }
        Member actor = meeting.members.get(userId);
        if (actor == null || actor.status != Participant.Status.ON_THE_CALL) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "not in meeting " + meetingId);
        }
        boolean call = meeting.type == VideoChatInfo.Type.CALL;
        if (action == RecordMeetingRequest.Action.PARTICIPANT_REQUEST_START) {
            if (actor.host && !call) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "the host starts the recording itself");
            }
            if (meeting.recording) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "the meeting is being recorded");
            }
            meeting.recordRequester = actor;
            for (Member member : meeting.members.values()) {
                if (member != actor && member.status == Participant.Status.ON_THE_CALL && (call || member.host)) {
                    pushRecord(meeting, member.userId, InMeetingData.RecordMeetingData.Type.PARTICIPANT_REQUEST, actor);
                }
            }
            return;
        }
        if (!call && !actor.host) {
            throw new SdkServer.SdkError(SdkServer.ERR_FORBIDDEN, "only the host records the meeting");
        }
        Member asker = requester == null ? null : meeting.members.get(requester.user_id);
        if (action == RecordMeetingRequest.Action.HOST_REFUSE) {
            if (asker == null || asker != meeting.recordRequester) {
                throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "nobody asked to record");
            }
            meeting.recordRequester = null;
            pushRecord(meeting, asker.userId, InMeetingData.RecordMeetingData.Type.HOST_RESPONSE, asker);
            return;
        }
        if (action != RecordMeetingRequest.Action.START && action != RecordMeetingRequest.Action.STOP) {
            throw new SdkServer.SdkError(SdkServer.ERR_BAD_REQUEST, "no record action");
        }
        boolean start = action == RecordMeetingRequest.Action.START;
        boolean changed = start != meeting.recording;
        meeting.recording = start;
        if (start && meeting.recordRequester != null) {
            Member waiting = meeting.recordRequester;
            meeting.recordRequester = null;
            pushRecord(meeting, waiting.userId, InMeetingData.RecordMeetingData.Type.HOST_RESPONSE, waiting);
        }
        if (changed) {
            meeting.version++;
            pushRecord(meeting, null, InMeetingData.RecordMeetingData.Type.RECORDING_STATUS_CHANGE, null);
        }
    }

    /** Pushes the meeting's recording state (pushInMeetingData). */
    private void pushRecord(Meeting meeting, String toUserId, InMeetingData.RecordMeetingData.Type type, Member requester) {
        InMeetingData.Builder data = new InMeetingData.Builder();
        data.meeting_id = meeting.id;
        data.type = InMeetingData.Type.RECORD_MEETING;
        data.recording_data = new InMeetingData.RecordMeetingData(type, userOf(requester), meeting.recording);
        pushInMeetingData(meeting, toUserId, data.build());
    }

    /**
     * Pushes one change of the meeting to this client, when its user is on the call and is toUserId
     * (null: anyone on the call).
     */
    private void pushInMeetingData(Meeting meeting, String toUserId, InMeetingData data) {
        String self = server.currentUserIdLocked();
        if (self == null || (toUserId != null && !toUserId.equals(self))) {
            return;
        }
        pushInMeeting(meeting, new VideoChatExtraInfo(VideoChatExtraInfo.Type.IN_MEETING_CHANGED, null, null,
                Collections.singletonList(data), null, meeting.version));
    }

    private static ByteviewUser userOf(Member member) {
        return member == null ? null : new ByteviewUser(member.userId, member.deviceId, member.type);
    }

    private void pushInMeeting(Meeting meeting) {
        pushInMeeting(meeting, null);
    }

    private void pushInMeeting(Meeting meeting, VideoChatExtraInfo extra) {
        String self = server.currentUserIdLocked();
        Member me = self == null ? null : meeting.members.get(self);
        if (meeting.ended || me == null || me.status != Participant.Status.ON_THE_CALL) {
            return;
        }
        List<Participant> all = new ArrayList<>();
        List<Participant> inMeeting = new ArrayList<>();
        for (Member member : meeting.members.values()) {
            Participant participant = toParticipant(meeting, member);
            all.add(participant);
            // The client lists (and may cancel) those still ringing among the ones in the meeting.
            if (member.status == Participant.Status.ON_THE_CALL || member.status == Participant.Status.RINGING) {
                inMeeting.add(participant);
            }
        }
        Member host = meeting.host();
        VideoChatInMeetingInfo info = new VideoChatInMeetingInfo(meeting.id, host == null ? null : host.userId,
                host == null ? null : host.deviceId, meeting.version, null, null, meetingSettings(meeting),
                host == null ? null : host.type, meeting.type, all, inMeeting, meeting.follow, Collections.emptyList(), meeting.recording, null, null);
        server.push(Command.PUSH_VIDEO_CHAT_COMBINED_INFO, new VideoChatCombinedInfo(extra, info));
    }

    // ---- messages ----

    VideoChatInfo toInfo(Meeting meeting) {
        List<Participant> participants = new ArrayList<>();
        for (Member member : meeting.members.values()) {
            participants.add(toParticipant(meeting, member));
        }
        Member host = meeting.host();
        Member sponsor = meeting.members.get(meeting.sponsorId);
        VideoChatInfo.Builder builder = new VideoChatInfo.Builder();
        builder.id = meeting.id;
        builder.host_id = host == null ? null : host.userId;
        builder.host_device_id = host == null ? null : host.deviceId;
        // The client reads host, inviter and source types without a null check: an ended meeting
        // still names the type of its last host, and the one who started it is its inviter.
        builder.host_type = host != null ? host.type : sponsor != null ? sponsor.type : ParticipantType.NEO_USER;
        builder.inviter_id = sponsor == null ? null : sponsor.userId;
        builder.inviter_type = sponsor == null ? ParticipantType.NEO_USER : sponsor.type;
        builder.group_id = meeting.groupId;
        Member mine = meeting.members.get(server.currentUserIdLocked());
        builder.info = mine == null ? null : mine.rtcToken;
        builder.start_time = meeting.startTime;
        builder.meet_number = meeting.meetNumber;
        builder.is_voice_call = meeting.voiceCall;
        builder.force = false;
        builder.sponsor = sponsor == null ? null
                : new com.ss.android.lark.pb.videoconference.v1.ByteviewUser(sponsor.userId, sponsor.deviceId, sponsor.type);
        builder.type = meeting.type;
        builder.end_reason = meeting.endReason;
        builder.participants = participants;
        builder.vendor_type = VideoChatInfo.VendorType.RTC;
        builder.meeting_source = meeting.interviewId != null ? VideoChatInfo.MeetingSource.VC_FROM_INTERVIEW
                : meeting.calendarId != null ? VideoChatInfo.MeetingSource.VC_FROM_CALENDAR : VideoChatInfo.MeetingSource.VC_FROM_USER;
        builder.settings = meetingSettings(meeting);
        return builder.build();
    }

    private VideoChatSettings meetingSettings(Meeting meeting) {
        return new VideoChatSettings(meeting.topic, false, false, VideoChatSettings.SubType.DEFAULT, 50,
                meeting.locked, meeting.muteOnEntry);
    }

    private Participant toParticipant(Meeting meeting, Member member) {
        Participant.Builder builder = new Participant.Builder();
        builder.id = member.userId;
        builder.device_id = member.deviceId;
        builder.is_host = member.host;
        builder.status = member.status;
        builder.device_type = Participant.DeviceType.MOBILE;
        builder.offline_reason = member.offlineReason;
        builder.settings = member.settings;
        builder.type = member.type;
        builder.inviter_id = member.inviterId;
        // Someone nobody invited (the one who started it, or who joined by number) is their own
        // inviter.
        Member inviter = member.inviterId == null ? member : meeting.members.get(member.inviterId);
        builder.inviter_type = inviter == null ? member.type : inviter.type;
        builder.role = member.role == null ? ParticipantRole.UNKNOW_ROLE : member.role;
        builder.join_time = member.joinTime;
        builder.ringing_received = member.status == Participant.Status.RINGING;
        // Every client of this server is a mobile client of this app: it shares its screen,
        // follows documents and can turn a 1:1 call into a meeting.
        builder.capabilities = new Participant.Capabilities(true, true, true);
        return builder.build();
    }

    private ParticipantSettings settingsOrDefault(ParticipantSettings settings, boolean voiceCall) {
        ParticipantSettings.Builder builder = settings == null ? new ParticipantSettings.Builder() : settings.newBuilder();
        if (builder.is_camera_muted == null) {
            builder.is_camera_muted = voiceCall;
        }
        if (builder.is_microphone_muted == null) {
            builder.is_microphone_muted = false;
        }
        // The client reads these as plain values: each one a person has is always sent.
        if (builder.play_enter_exit_chimes == null) {
            builder.play_enter_exit_chimes = true;
        }
        if (builder.is_translation_on == null) {
            builder.is_translation_on = false;
        }
        if (builder.following_status == null) {
            builder.following_status = 0;
        }
        return builder.build();
    }

    private static ParticipantSettings withCameraMuted(ParticipantSettings settings, boolean muted) {
        ParticipantSettings.Builder builder = settings.newBuilder();
        builder.is_camera_muted = muted;
        return builder.build();
    }

    private static ParticipantSettings withMicrophoneMuted(ParticipantSettings settings, boolean muted) {
        ParticipantSettings.Builder builder = settings.newBuilder();
        builder.is_microphone_muted = muted;
        return builder.build();
    }

    private ParticipantType typeOf(SdkServer.User user) {
        return user.guest ? ParticipantType.NEO_GUEST_USER : ParticipantType.NEO_USER;
    }

    /**
     * This client's device for its user; the others are on devices of their own.
     */
    private String deviceOf(String userId) {
        return userId.equals(server.currentUserIdLocked()) ? server.deviceIdLocked() : "device-" + userId;
    }
}
