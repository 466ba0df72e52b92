package com.ss.android.ugc.effectmanager.common.listener;

import org.json.JSONObject;

/**
 * Receives status reports of the effect platform.
 */
public interface IMonitorService {
    void monitorStatus(String serviceName, int status, JSONObject extra);
}
