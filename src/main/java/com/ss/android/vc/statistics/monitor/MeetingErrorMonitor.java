package com.ss.android.vc.statistics.monitor;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports that a meeting failed, with the side that failed ("SDK" for the media engine).
 */
public class MeetingErrorMonitor {

    public static void sendMeetingErrorMonitor(String errorSource, VideoChat videoChat) {
        JSONObject params = CommonParamUtils.getCommonParams(null, videoChat);
        try {
            params.put("error_source", errorSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoChatStatistics.monitorStatusRate("vcex_meeting_error", 1, params);
    }
}
