package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ringing push opened the call page. Sent as "vc_call_ringing_push" with the common params of the call.
 */
public class RingingPushEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_call_ringing_push", actionName, extendValue, videoChat);
    }

    public static void sendOpenEvent(VideoChat videoChat) {
        sendEvent("open", null, videoChat);
    }
}
