/*
 * Maps the wrapper's info, debug and error lines one to one onto Logger.i, d and e with tag and
 * text unchanged, and passes monitor events as they are to monitorCommonLog; it keeps no state.
 */
package com.ss.android.vc.meeting.bytertc;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.irtc.ILogCallback;
import com.ss.android.vc.service.impl.VideoConferenceStatistics;

import org.json.JSONObject;

/**
 * Takes the media wrapper's log lines into the module's log, and its monitor events to the
 * statistics.
 */
public class VcLogListener implements ILogCallback {
    /**
     * The one shared instance; the private constructor below blocks making any other.
     */
    public static final VcLogListener INSTANCE = new VcLogListener();

    private VcLogListener() {
    }

    @Override
    public void logI(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void monitor(String eventName, JSONObject params) {
        VideoConferenceStatistics.monitorCommonLog(eventName, params);
    }
}
