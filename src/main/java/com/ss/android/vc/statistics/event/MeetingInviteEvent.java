/*
 * Each public method reports one action on the invite page. It hands its action name, and for an
 * invite the number of people chosen, to the private sendEvent, which forwards them with the call
 * to StatisticsUtils.sendAction.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invite page of a meeting. Sent as "vc_meeting_page_invite" with the common params of the call.
 */
public class MeetingInviteEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_meeting_page_invite", actionName, extendValue, videoChat);
    }

    public static void sendInviteConfirm(VideoChat videoChat) {
        sendEvent("confirm", null, videoChat);
    }

    public static void sendMeetingInvite(int count, VideoChat videoChat) {
        // count goes out unchanged as invite_count, so 3 chosen people gives invite_count 3; the
        // other two actions carry no extra values.
        sendEvent("invite", StatisticsUtils.extend("invite_count", count), videoChat);
    }

    public static void sendSelectLimited(VideoChat videoChat) {
        sendEvent("select_limited", null, videoChat);
    }
}
