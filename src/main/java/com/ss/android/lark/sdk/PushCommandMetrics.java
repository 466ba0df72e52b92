package com.ss.android.lark.sdk;

import com.ss.android.lark.pb.videoconference.v1.Command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports, per pushed command, whether a listener took it and how long it took from decode start,
 * to the host's IPushCommandMetricsDependency when one is set and enabled.
 */
public class PushCommandMetrics {

    public void recordPush(Command command, PushDispatcher.ISdkPushListener listener, long decodeStartTime) {
        IPushCommandMetricsDependency dependency = SdkDependency.getPushCommandMetricsDependency();
        if (dependency == null || !dependency.isEnabled() || command == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("command", command.name());
            json.put("handled", listener != null);
            json.put("cost", System.currentTimeMillis() - decodeStartTime);
        } catch (JSONException e) {
            Log.e("PushCommandMetrics", "recordPush", e);
            return;
        }
        dependency.recordMetrics(command.name(), json);
    }
}
