/*
 * Builds an analytics event as a string map of parameters and sends it through
 * Statistics.sendEvent as a JSON object. Callers chain put and setActionName on an instance from
 * create, then call send on the current thread or sendAsync, which posts the work to the
 * CoreThreadPool handler. Both paths add common app, network and account fields, copy the map into
 * JSON, send it, clear the map and log the JSON in debug builds. Only send adds the staging flag,
 * and only sendAsync adds the meeting fields.
 */
package com.norriren.meeting.statistics;

import android.util.ArrayMap;

import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.thread.CoreThreadPool;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NeoHitPointEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, String> params = new ArrayMap<>();

    public static NeoHitPointEvent create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10098);
        if (proxy.isSupported) {
            return (NeoHitPointEvent) proxy.result;
        } else {
            return new NeoHitPointEvent();
        }
    }

    public static void track(String eventName, String actionName) {
        if (PatchProxy.proxy(new Object[]{eventName, actionName}, null, changeQuickRedirect, true, 10099).isSupported) {
            return;
        }
        // Shorthand for an event whose only caller-supplied parameter is action_name.
        create().setActionName(actionName).send(eventName);
    }

    public NeoHitPointEvent put(String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10100);
        if (proxy.isSupported) {
            return (NeoHitPointEvent) proxy.result;
        }
        this.params.put(key, value);
        return this;
    }

    public NeoHitPointEvent setActionName(String actionName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 10101);
        if (proxy.isSupported) {
            return (NeoHitPointEvent) proxy.result;
        }
        this.params.put("action_name", actionName);
        return this;
    }

    public void send(String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 10102).isSupported) {
            return;
        }
        // Common fields are written after the caller's puts, so a caller value under a key such as
        // app_name or tenant_id is overwritten here.
        putCommonParams();
        JSONObject json = fillJson(new JSONObject());
        addStagingFlag(json);
        Statistics.sendEvent(eventName, json);
        // Clearing after sending lets the same instance be filled and sent again. The JSON already
        // holds its own copy of the values, so the log call below still sees them.
        this.params.clear();
        logEvent(eventName, json);
    }

    private void addStagingFlag(JSONObject json) {
        // The flag is added only when the dependency reports neither tracked nor debug. With the
        // default dependency both are false, so _staging_flag is set to 1.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 10103).isSupported || json == null || NeoHitPointModule.getDependency().isTracked() || NeoHitPointModule.getDependency().isDebug()) {
            return;
        }
        try {
            json.put("_staging_flag", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAsync(final String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 10104).isSupported) {
            return;
        }
        // The map is read when the posted task runs on the handler's thread, not at the time of
        // this call.
        CoreThreadPool.getHandler().post(() -> sendInternal(eventName));
    }

    private void sendInternal(String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 10109).isSupported) {
            return;
        }
        putCommonParams();
        // Conference fields are skipped when the meeting dependency has been set to null.
        putConferenceParams();
        JSONObject json = fillJson(new JSONObject());
        Statistics.sendEvent(eventName, json);
        this.params.clear();
        logEvent(eventName, json);
    }

    private NeoHitPointEvent putCommonParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10105);
        if (proxy.isSupported) {
            return (NeoHitPointEvent) proxy.result;
        }
        this.params.put("app_name", NeoHitPointUtils.getAppName());
        this.params.put("app_channel", NeoHitPointUtils.getAppChannel());
        this.params.put("network_type", NeoHitPointUtils.getNetworkType());
        // client_ntp_time is filled from the dependency's getSource, and tenant_id from the
        // account dependency's getAccountName.
        this.params.put("client_ntp_time", NeoHitPointModule.getDependency().getSource());
        this.params.put("feature_gating", NeoHitPointUtils.getFeatureGating());
        this.params.put("tenant_id", NeoHitPointModule.getAccountDependency().getAccountName());
        // _env_type follows NeoBuildUtils.isDebug, which is a separate check from the dependency's
        // isDebug used for the staging flag.
        if (NeoBuildUtils.isDebug()) {
            this.params.put("_env_type", "debug");
        }
        return this;
    }

    private NeoHitPointEvent putConferenceParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10106);
        if (proxy.isSupported) {
            return (NeoHitPointEvent) proxy.result;
        }
        if (NeoHitPointModule.getMeetingDependency() != null) {
            this.params.put("conference_id", NeoHitPointModule.getMeetingDependency().getConferenceId());
            this.params.put("user_type", NeoHitPointModule.getMeetingDependency().getUserType());
            this.params.put("call_type", NeoHitPointModule.getMeetingDependency().getCallType());
            this.params.put("env_id", NeoHitPointModule.getMeetingDependency().getEnvId());
            this.params.put("interactive_id", NeoHitPointModule.getMeetingDependency().getInteractiveId());
        }
        return this;
    }

    private JSONObject fillJson(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 10107);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        // A null argument is replaced by a fresh object, though both callers already pass a new
        // one.
        if (json == null) {
            json = new JSONObject();
        }
        Map<String, String> map = this.params;
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                try {
                    // With a string value, JSONObject.put throws only for a null key, which is
                    // then skipped with a stack trace while the other entries still go in. A null
                    // value removes the key rather than storing null.
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    private void logEvent(String eventName, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{eventName, json}, this, changeQuickRedirect, false, 10108).isSupported) {
            return;
        }
        // Logging happens only in debug builds and never affects what was sent.
        if (NeoBuildUtils.isDebug() && json != null) {
            NLog.log("NeoHitPointEvent", eventName + " " + json.toString());
        }
    }
}
