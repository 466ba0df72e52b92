package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call ended, with its finish reason. Sent as "vc_call_finish" with the common params of the call.
 */
public class CallFinishEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_call_finish", actionName, extendValue, videoChat);
    }

    public static void sendCallFinish(VideoChat videoChat, int finishType, String reason) {
        sendEvent("finish", StatisticsUtils.extend("finish_type", finishType, "finish_reason", reason), videoChat);
    }
}
