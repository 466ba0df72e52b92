/*
 * Host hook that toggles push metrics and records JSON data per command name.
 */
package com.ss.android.lark.sdk;

import org.json.JSONObject;

public interface IPushCommandMetricsDependency {
    boolean isEnabled();

    void recordMetrics(String commandName, JSONObject jsonObject);
}
