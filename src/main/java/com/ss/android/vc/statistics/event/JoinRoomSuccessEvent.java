package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media channel was joined. Sent as "vc_call_join_room_success" with the common params of the call.
 */
public class JoinRoomSuccessEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_call_join_room_success", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendJoinRoomSuccess(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("join_room", extendValue, videoChat);
    }
}
