package com.ss.android.vc.net.service;

import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetCalendarInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCalendarInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.GrootChannel;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.lark.pb.videoconference.v1.LiveMeetingAccountBindingInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.NoticeByteviewEventRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.FeedbackBean;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcBizTask;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 * The video chat requests that their callers fire and forget: each one is sent at once and its
 * outcome is only logged.
 */
public class VcBizService {

    /**
     * Tells the SDK whether a meeting is going on (true from Init, false back at Idle).
     */
    public static void noticeByteviewEvent(boolean isInMeeting) {
        NoticeByteviewEventRequest.Builder builder = new NoticeByteviewEventRequest.Builder();
        builder.is_in_meeting = isInMeeting;
        new VcBizTask<Object>(Command.NOTICE_BYTEVIEW_EVENT, builder, bytes -> bytes)
                .start(new VcBizSender.VcLogCallback("noticeByteviewEvent " + isInMeeting));
    }

    /**
     * The user's rating of a call: meeting, room, quality and the chosen reasons.
     */
    public static void submitFeedback(FeedbackBean feedbackBean) {
        SubmitFeedbacksRequest.Builder builder = new SubmitFeedbacksRequest.Builder();
        builder.setMeetingId(feedbackBean.id);
        builder.setRoomId(feedbackBean.roomId);
        if (feedbackBean.quatity != null) {
            builder.setQuality(SubmitFeedbacksRequest.Quality.fromValue(feedbackBean.quatity.getNumber()));
        }
        if (feedbackBean.avKeys != null) {
            builder.avKeys.addAll(feedbackBean.avKeys);
        }
        if (feedbackBean.shareContentKeys != null) {
            builder.shareContentKeys.addAll(feedbackBean.shareContentKeys);
        }
        new VcBizTask<Object>(Command.SUBMIT_FEEDBACKS, builder, bytes -> bytes)
                .start(new VcBizSender.VcLogCallback("submitFeedback " + feedbackBean.id));
    }

    /**
     * Opens the channel of a meeting space: its cells come as pushes from then on. downVersion is
     * the version this client already holds; the answer is the OpenGrootChannelResponse.
     */
    public static void meetingSpaceOpenChannel(GrootChannel channel, String channelId, int downVersion,
                                               IVcGetDataCallback callback) {
        OpenGrootChannelRequest.Builder builder = new OpenGrootChannelRequest.Builder();
        builder.channel = channel;
        builder.channel_id = channelId;
        builder.down_version = downVersion;
        new VcBizTask<Object>(Command.OPEN_GROOT_CHANNEL, builder, OpenGrootChannelResponse.ADAPTER::decode).start(callback);
    }

    /**
     * Closes a meeting space's channel; the answer is the CloseGrootChannelResponse.
     */
    public static void meetingSpaceCloseChannel(GrootChannel channel, String channelId, IVcGetDataCallback callback) {
        CloseGrootChannelRequest.Builder builder = new CloseGrootChannelRequest.Builder();
        builder.channel = channel;
        builder.channel_id = channelId;
        new VcBizTask<Object>(Command.CLOSE_GROOT_CHANNEL, builder, CloseGrootChannelResponse.ADAPTER::decode).start(callback);
    }

    /**
     * Binds (with the platform's auth code) or unbinds the user's live stream account; the answer
     * is the account as it stands after. The message names the account by user and platform, so a
     * binding id given for an unbind is not sent.
     */
    public static void bindLiveStream(String userId, String authCode, String bindingId, LiveBindingData.BINDING_TYPE type,
                                      VideoChatStreamBindingRequest.BINDING_ACTION action,
                                      IGetDataCallback<LiveBindingData.LiveAccountData> callback) {
        VideoChatStreamBindingRequest.Builder builder = new VideoChatStreamBindingRequest.Builder();
        builder.user_id = userId;
        builder.auth_code = authCode;
        builder.binding_type = type;
        builder.action = action;
        new VcBizTask<>(Command.LIVE_MEETING_STREAM_SETTING, builder, LiveBindingData.LiveAccountData.ADAPTER::decode)
                .postMain().start(toVcCallback(callback));
    }

    /**
     * The live stream account bound to the user; an empty account when none is.
     */
    public static void getBindingInfo(String userId, IGetDataCallback<LiveBindingData.LiveAccountData> callback) {
        LiveMeetingAccountBindingInfoRequest.Builder builder = new LiveMeetingAccountBindingInfoRequest.Builder();
        builder.user_id = userId;
        new VcBizTask<>(Command.LIVE_MEETING_ACCOUNT_BINDING_INFO, builder, LiveBindingData.LiveAccountData.ADAPTER::decode)
                .postMain().start(toVcCallback(callback));
    }

    /**
     * The calendar event the meeting belongs to: topic, description, time.
     */
    public static void getCalendarInfo(String meetingId, IGetDataCallback<CalendarInfo> callback) {
        GetCalendarInfoRequest.Builder builder = new GetCalendarInfoRequest.Builder();
        builder.meeting_id = meetingId;
        new VcBizTask<>(Command.GET_CALENDAR_INFO, builder, bytes -> {
            GetCalendarInfoResponse response = GetCalendarInfoResponse.ADAPTER.decode(bytes);
            CalendarInfo info = new CalendarInfo();
            info.setTopic(response.topic);
            info.setDescription(response.description);
            info.setTheEventStartTime(response.start_time == null ? 0 : response.start_time);
            info.setTheEventEndTime(response.end_time == null ? 0 : response.end_time);
            info.setAllDay(Boolean.TRUE.equals(response.is_all_day));
            info.setGroupId(response.group_id == null ? 0 : response.group_id);
            return info;
        }).postMain().start(toVcCallback(callback));
    }

    private static <T> IVcGetDataCallback<T> toVcCallback(IGetDataCallback<T> callback) {
        return new IVcGetDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(VcErrorResult error) {
                if (callback != null) {
                    callback.onError(error.errorResult);
                }
            }
        };
    }
}
