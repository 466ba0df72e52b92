/*
 * Reads the active network from ConnectivityManager and, for mobile links, from TelephonyManager.
 * From that it reports a raw telephony type code, whether a network is connected, a coarse
 * NetworkType, and whether the link is Wi-Fi. Each method catches failures and returns a fixed
 * fallback instead of throwing. Only isWifiConnected consults the static interceptor; when the
 * interceptor is set and not reporting NONE, its answer overrides the platform's reading.
 */
package com.bytedance.apm.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.bytedance.apm.ApmContext;
import com.bytedance.common.utility.NetworkUtils.NetworkType;
import com.bytedance.common.utility.NetworkUtils.NetworkTypeInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetUtils {
    /**
     * Optional source of the network type. While it is null, isWifiConnected relies on the
     * platform's network type alone.
     */
    private static NetworkTypeInterceptor interceptor = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static NetworkType networkType = NetworkType.UNKNOWN;

    /**
     * Returns TelephonyManager.getNetworkType() for an available mobile network. Every other
     * outcome returns -10000, including a missing permission, no active network, a non-mobile link
     * or any Throwable.
     */
    public static int getNetworkTypeCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1302);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            NetworkInfo info;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The ACCESS_NETWORK_STATE check uses ApmContext.getContext(), not the passed context.
            // Without the grant, info stays null and the method returns -10000 before reading the
            // active network.
            if (ContextCompat.checkSelfPermission(ApmContext.getContext(), "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                info = cm.getActiveNetworkInfo();
            } else {
                info = null;
            }
            if (info == null) {
                return -10000;
            }
            if (!info.isAvailable()) {
                return -10000;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
            }
            return -10000;
        } catch (Throwable th) {
            return -10000;
        }
    }

    /**
     * Unlike the other methods, this tests isConnected rather than isAvailable and skips the
     * permission check. A null active network or an Exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1303);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isNetworkOn = true;
        try {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return false;
            }
            if (!mNetworkInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            isNetworkOn = false;
        }
        return isNetworkOn;
    }

    /**
     * TYPE_WIFI reports WIFI, and other non-mobile types report MOBILE. Errors also fall back to
     * MOBILE, not NONE.
     */
    public static NetworkType getNetworkType2(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1304);
        if (result.isSupported) {
            return (NetworkType) result.result;
        }
        int type;
        try {
            NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // This is the only path to NONE. A thrown failure in this method reports MOBILE
            // instead.
            if (info == null || !info.isAvailable()) {
                return NetworkType.NONE;
            }
            type = info.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                return NetworkType.WIFI;
            }
            if (type != ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.MOBILE;
            }
            switch (((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                // The listed TelephonyManager codes count as 3G and LTE as 4G; every other code,
                // unknown included, falls to MOBILE.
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
                default:
                    return NetworkType.MOBILE;
            }
        } catch (Throwable th) {
            return NetworkType.MOBILE;
        }
    }

    /**
     * Returns false when there is no available active network or when an Exception occurs.
     * Otherwise, with no interceptor or one reporting NONE, the answer is whether the active type
     * is TYPE_WIFI. In every other case the interceptor's type must be WIFI.
     */
    public static boolean isWifiConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1305);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isWifi = true;
        try {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return false;
            }
            if (!mNetworkInfo.isAvailable()) {
                return false;
            }
            // Example: if the platform reports Wi-Fi but the interceptor reports MOBILE, the
            // result is false, because the interceptor wins.
            if (interceptor == null || interceptor.getNetworkType() == NetworkType.NONE) {
                if (ConnectivityManager.TYPE_WIFI != mNetworkInfo.getType()) {
                    isWifi = false;
                }
                return isWifi;
            }
            if (interceptor.getNetworkType() != NetworkType.WIFI) {
                isWifi = false;
            }
            return isWifi;
        } catch (Exception e) {
            return false;
        }
    }
}
