package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subtitle history page: 0 open, 1 close, 2 load more, 3 settings. Sent as "vc_meeting_subtitle_page" with the common params of the call.
 */
public class SubtitlePageEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        StatisticsUtils.sendAction("vc_meeting_subtitle_page", actionName, extendValue, videoChat);
    }

    public static void sendAllSubtitleEvent(int action, VideoChat videoChat) {
        sendEvent(String.valueOf(action), null, videoChat);
    }
}
