package com.norriren.meeting.statistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.utils.NeoBuildUtils;

import java.util.Map;

/**
 * The common fields of every hit-point event: app name, channel, network type and feature gates.
 */
public class NeoHitPointUtils {

    public static String getAppName() {
        Context context = NeoAppContext.getAppContext();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    public static String getAppChannel() {
        return NeoBuildUtils.getChannel(NeoAppContext.getAppContext());
    }

    /**
     * "wifi", "mobile", another transport's type name in lower case, or "none" without a network.
     */
    public static String getNetworkType() {
        Context context = NeoAppContext.getAppContext();
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName() != null ? info.getTypeName().toLowerCase() : "none";
        }
    }

    /**
     * The feature gates the host hands in as extras, as a JSON object: {"gate": true, ...}.
     */
    public static String getFeatureGating() {
        Map<String, Boolean> extras = NeoHitPointModule.getDependency() != null ? NeoHitPointModule.getDependency().getExtras() : null;
        return extras == null ? "{}" : JSON.toJSONString(extras);
    }
}
