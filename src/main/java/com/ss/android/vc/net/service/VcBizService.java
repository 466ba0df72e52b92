package com.ss.android.vc.net.service;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.NoticeByteviewEventRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import com.ss.android.vc.entity.FeedbackBean;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcBizTask;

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
}
