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
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_call_finish", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCallFinish(VideoChat videoChat, int finishType, String reason) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("finish_type", finishType);
            extendValue.put("finish_reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("finish", extendValue, videoChat);
    }
}
