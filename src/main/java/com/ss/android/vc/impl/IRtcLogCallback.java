package com.ss.android.vc.impl;

import org.json.JSONObject;

/**
 * Receives the media engine's own log reports (the engine's onLogReport), one type and body each.
 */
public interface IRtcLogCallback {
    void onLogReport(String logType, JSONObject log);
}
