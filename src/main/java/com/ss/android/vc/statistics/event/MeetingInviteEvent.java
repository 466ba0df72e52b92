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
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_invite", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendInviteConfirm(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("confirm", extendValue, videoChat);
    }

    public static void sendMeetingInvite(int count, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("invite_count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("invite", extendValue, videoChat);
    }

    public static void sendSelectLimited(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("select_limited", extendValue, videoChat);
    }
}
