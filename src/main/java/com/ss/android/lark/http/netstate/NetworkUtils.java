/*
 * Reads the active network from ConnectivityManager and reports whether it is connected, whether
 * it is mobile, and which kind it is. All three methods go through activeNetwork, so a null
 * context or a missing service gives the same answer as having no network. getNetworkType maps
 * mobile subtypes to a generation from TelephonyManager's constants.
 */
package com.ss.android.lark.http.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's current network: whether one is connected, and its kind.
 */
public class NetworkUtils {

    /**
     * Each value carries a numeric code and a log name. The codes do not follow speed order: WIFI
     * is 4 and MOBILE_4G is 5. Compare kinds, not numbers.
     */
    public enum NetworkType {
        UNKNOWN(-1, "unknown"),
        NONE(0, "none"),
        MOBILE(1, "mobile"),
        MOBILE_2G(2, "2g"),
        MOBILE_3G(3, "3g"),
        WIFI(4, "wifi"),
        MOBILE_4G(5, "4g"),
        MOBILE_5G(6, "5g");

        private final int value;
        private final String nativeName;

        NetworkType(int value, String nativeName) {
            this.value = value;
            this.nativeName = nativeName;
        }

        public int getValue() {
            return value;
        }

        /** The name the log records carry for this kind of network. */
        public String getNativeName() {
            return nativeName;
        }
    }

    /**
     * Returns null when there is no context, no connectivity service, or no active network.
     * Callers treat all three the same way.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected network of type mobile counts. WiFi, or a mobile network that is still
        // connecting, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            // A null context gives UNKNOWN because nothing could be checked. A context with no
            // active network gives NONE.
            return context == null ? NetworkType.UNKNOWN : NetworkType.NONE;
        }
        if (!info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Connected networks that are neither WiFi nor mobile, such as ethernet, are reported as
        // UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // The subtype decides the generation. For example, NETWORK_TYPE_HSPAP returns MOBILE_3G
        // and NETWORK_TYPE_LTE returns MOBILE_4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            // Any subtype not listed, including an unknown subtype, still counts as mobile, but
            // with no generation.
            default:
                return NetworkType.MOBILE;
        }
    }
}
