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
        StatisticsUtils.sendAction("vc_meeting_page_setting", actionName, extendValue, videoChat);
    }

    public static void sendMuteOnEntryEvent(boolean on, VideoChat videoChat) {
        sendEvent("mute_on_entry", StatisticsUtils.extend("action_enabled", on ? 1 : 0), videoChat);
    }
}
