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
        StatisticsUtils.sendAction("vc_call_join_room_success", actionName, extendValue, videoChat);
    }

    public static void sendJoinRoomSuccess(VideoChat videoChat) {
        sendEvent("join_room", null, videoChat);
    }
}
