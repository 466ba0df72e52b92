package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First stream after the call went on. Sent as "vc_call_on_the_call_to_stream" with the common params of the call.
 */
public class OnCallToStreamEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_call_on_the_call_to_stream", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendOnCallToLocalVideoStream(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("local_video", extendValue, videoChat);
    }

    public static void sendOnCallToRemoteAudioStream(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("remote_audio", extendValue, videoChat);
    }

    public static void sendOnCallToRemoteVideoStream(VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        sendEvent("remote_video", extendValue, videoChat);
    }
}
