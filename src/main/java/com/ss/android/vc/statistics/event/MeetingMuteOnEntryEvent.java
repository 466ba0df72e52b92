package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mute-on-entry switch of the host settings. Sent as "vc_meeting_page_setting" with the common params of the call.
 */
public class MeetingMuteOnEntryEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_setting", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendMuteOnEntryEvent(boolean on, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("action_enabled", on ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("mute_on_entry", extendValue, videoChat);
    }
}
