package com.ss.android.vc.meeting.bytertc;

import com.ss.android.vc.impl.IRtcLogCallback;
import com.ss.android.vc.service.impl.VideoConferenceStatistics;

import org.json.JSONObject;

/**
 * Passes the media engine's log reports on to the monitor, each under its own type.
 */
public class VcRtcLogMessageListener implements IRtcLogCallback {
    public static final VcRtcLogMessageListener INSTANCE = new VcRtcLogMessageListener();

    private VcRtcLogMessageListener() {
    }

    @Override
    public void onLogReport(String logType, JSONObject log) {
        VideoConferenceStatistics.monitorCommonLog(logType, log);
    }
}
