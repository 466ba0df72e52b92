/*
 * Deprecated static helpers that forward monitoring events straight to ApmAgent and add no logic
 * beyond passing their arguments through.
 */
package com.bytedance.framwork.core.monitor;

import com.bytedance.apm.ApmAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

@Deprecated
public class MonitorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static void logEvent(String category, int aid, JSONObject metric) {
        // The int named aid is passed in the same parameter slot that monitorStatus fills with its
        // status argument.
        ApmAgent.monitorStatusRate(category, aid, metric);
    }

    @Deprecated
    public static void logEventWithExtras(String category, int aid, JSONObject metric, JSONObject extra) {
        ApmAgent.monitorStatusAndDuration(category, aid, metric, extra);
    }

    @Deprecated
    public static void logJsonEvent(String category, JSONObject jsonBody, JSONObject extra) {
        ApmAgent.monitorCommonLog(category, jsonBody, extra);
    }

    public static void logEventWithFlag(String category, JSONObject jsonBody, boolean isDelay) {
        // Only this method consults PatchProxy. The boolean is boxed as a Byte of 1 or 0, and when
        // the proxy reports supported, the ApmAgent call is skipped.
        if (!PatchProxy.proxy(new Object[]{category, jsonBody, new Byte(isDelay ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4886).isSupported) {
            ApmAgent.monitorCommonLog(category, jsonBody, isDelay);
        }
    }

    public static void monitorStatus(String serviceName, int status, JSONObject extra) {
        ApmAgent.monitorStatusRate(serviceName, status, extra);
    }
}
