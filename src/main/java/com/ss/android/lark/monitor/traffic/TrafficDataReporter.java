/*
 * Turns one TrafficReportData record into two reports sent through the injected dependency: an
 * event with float metrics and string categories, and a JSON object. reportTrafficData is the only
 * public entry. It checks shouldReport, then fills the two maps with fillCommonFields and
 * fillTrafficFields and sends them as an event. After that it builds the JSON with putBaseInfo and
 * putTrafficFields and sends it only if building succeeded. Every method first asks Robust's
 * PatchProxy whether an installed hot patch replaces its body.
 */
package com.ss.android.lark.monitor.traffic;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficDataReporter implements ITrafficDataReporter {
    /**
     * Robust's patch hook shared by all instances; while it holds no patch, PatchProxy reports
     * isSupported as false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by both send paths without a null check, so a null constructor argument fails on the
     * first report, not at construction.
     */
    private ITrafficReportDependency dependency;

    /**
     * trackEvent receives numeric metrics and string dimensions separately, while trackJson
     * receives the whole record as one object.
     */
    public interface ITrafficReportDependency {
        void trackEvent(String eventName, Map<String, Float> data, Map<String, String> category);

        void trackJson(String eventName, JSONObject jsonObject);
    }

    public TrafficDataReporter(ITrafficReportDependency dependency) {
        this.dependency = dependency;
    }

    private void reportTrafficJson(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 14053).isSupported) {
            return;
        }
        this.dependency.trackJson("lark_traffic_monitor", jsonObject);
    }

    private void reportEvent(String event, Map<String, Float> dataMap, Map<String, String> categoryMap) {
        if (PatchProxy.proxy(new Object[]{event, dataMap, categoryMap}, this, changeQuickRedirect, false, 14054).isSupported) {
            return;
        }
        this.dependency.trackEvent(event, dataMap, categoryMap);
    }

    private void fillCommonFields(TrafficReportData trafficReportData, Map<String, Float> dataMap, Map<String, String> categoryMap) {
        if (PatchProxy.proxy(new Object[]{trafficReportData, dataMap, categoryMap}, this, changeQuickRedirect, false, 14055).isSupported) {
            return;
        }
        // type and platform are sent as numbers in the float map, not as categories; the two ids
        // are the only string dimensions.
        dataMap.put("start_time", Float.valueOf(trafficReportData.startTime));
        dataMap.put("end_time", Float.valueOf(trafficReportData.endTime));
        dataMap.put("type", Float.valueOf(trafficReportData.type));
        dataMap.put("platform", Float.valueOf(trafficReportData.platform));
        categoryMap.put("did", trafficReportData.deviceId);
        categoryMap.put("uid", trafficReportData.userId);
    }

    public void reportTrafficData(TrafficReportData trafficReportData, String env, boolean isRelease) {
        // Robust's proxy takes the boolean packed as a Byte. Nothing is sent if a patch handled
        // the call or shouldReport returns false.
        if (!PatchProxy.proxy(new Object[]{trafficReportData, env, new Byte(isRelease ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14056).isSupported && shouldReport(env, isRelease)) {
            // Fresh maps per call, so one report's fields never leak into the next; raw HashMaps
            // are passed to the typed parameters.
            HashMap dataMap = new HashMap();
            HashMap categoryMap = new HashMap();
            fillCommonFields(trafficReportData, dataMap, categoryMap);
            fillTrafficFields(trafficReportData, dataMap, categoryMap);
            reportEvent("ee_lark_android_traffic_time", dataMap, categoryMap);
            // The event has already gone out at this point, so a JSON build failure drops only the
            // JSON report, not the event.
            JSONObject buildTrafficJson = buildTrafficJson(trafficReportData);
            if (buildTrafficJson != null) {
                reportTrafficJson(buildTrafficJson);
            }
        }
    }

    private void fillTrafficFields(TrafficReportData trafficReportData, Map<String, Float> dataMap, Map<String, String> categoryMap) {
        if (PatchProxy.proxy(new Object[]{trafficReportData, dataMap, categoryMap}, this, changeQuickRedirect, false, 14059).isSupported) {
            return;
        }
        dataMap.put("wifi_tx", Float.valueOf(trafficReportData.wifiTx));
        dataMap.put("wifi_rx", Float.valueOf(trafficReportData.wifiRx));
        dataMap.put("mobile_tx", Float.valueOf(trafficReportData.mobileTx));
        dataMap.put("mobile_rx", Float.valueOf(trafficReportData.mobileRx));
    }

    private boolean shouldReport(String env, boolean isRelease) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{env, new Byte(isRelease ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14060);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reports only release builds whose env contains neither "beta" nor "alpha",
        // case-sensitively: "prod" with isRelease true reports, "beta2" does not, and "Beta" does.
        // A null env throws only when isRelease is true, because && stops at false first.
        return isRelease && !env.contains("beta") && !env.contains("alpha");
    }

    private JSONObject buildTrafficJson(TrafficReportData trafficReportData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{trafficReportData}, this, changeQuickRedirect, false, 14061);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            putBaseInfo(trafficReportData, jSONObject);
            putTrafficFields(trafficReportData, jSONObject);
            return jSONObject;
        } catch (JSONException e) {
            // Returning null tells reportTrafficData to skip the JSON report instead of sending a
            // half-filled object.
            Log.e("lark_traffic_monitor", "gAFgetTimeTrafficJsonObject error:" + e.getCause().toString());
            return null;
        }
    }

    /**
     * Same four counters as fillTrafficFields, so the event and the JSON carry matching traffic
     * values.
     */
    private void putTrafficFields(TrafficReportData trafficReportData, JSONObject jSONObject) throws JSONException {
        if (PatchProxy.proxy(new Object[]{trafficReportData, jSONObject}, this, changeQuickRedirect, false, 14062).isSupported) {
            return;
        }
        jSONObject.put("wifi_tx", trafficReportData.wifiTx);
        jSONObject.put("wifi_rx", trafficReportData.wifiRx);
        jSONObject.put("mobile_tx", trafficReportData.mobileTx);
        jSONObject.put("mobile_rx", trafficReportData.mobileRx);
    }

    /**
     * Unlike the event maps, this adds app version, OS version and model. Android's JSONObject.put
     * removes the key when given a null object, so a null userId leaves "uid" out here but puts a
     * null value into the category map.
     */
    private void putBaseInfo(TrafficReportData trafficReportData, JSONObject jSONObject) throws JSONException {
        if (PatchProxy.proxy(new Object[]{trafficReportData, jSONObject}, this, changeQuickRedirect, false, 14063).isSupported) {
            return;
        }
        jSONObject.put("android_app_version", trafficReportData.appVersion);
        jSONObject.put("android_os_version", trafficReportData.osVersion);
        jSONObject.put("android_model", trafficReportData.model);
        jSONObject.put("start_time", trafficReportData.startTime);
        jSONObject.put("end_time", trafficReportData.endTime);
        jSONObject.put("did", trafficReportData.deviceId);
        jSONObject.put("uid", trafficReportData.userId);
        jSONObject.put("type", trafficReportData.type);
        jSONObject.put("platform", trafficReportData.platform);
    }
}
