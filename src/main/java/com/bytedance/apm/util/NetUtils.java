package com.bytedance.apm.util;

import android.content.Context;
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
     * While null, isWifiConnected relies on the platform network type alone.
     */
    private static NetworkTypeInterceptor interceptor = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static NetworkType networkType = NetworkType.UNKNOWN;

    /**
     * Returns the TelephonyManager network type for a mobile connection, and -10000 for no
     * network, a missing permission, a non-mobile connection or any error.
     */
    public static int getNetworkTypeCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1302);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            NetworkInfo info;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            // Without ACCESS_NETWORK_STATE the active network is not read and counts as none.
            if (ContextCompat.checkSelfPermission(ApmContext.getContext(), "android.permission.ACCESS_NETWORK_STATE") == 0) {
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
            // Type 0 is ConnectivityManager.TYPE_MOBILE.
            if (info.getType() == 0) {
                return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
            }
            return -10000;
        } catch (Throwable th) {
            return -10000;
        }
    }

    /**
     * Any exception counts as disconnected.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1303);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isNetworkOn = true;
        try {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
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
     * Type 1 is TYPE_WIFI, and other non-mobile types report MOBILE. Errors also fall back to
     * MOBILE, not NONE.
     */
    public static NetworkType getNetworkType2(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1304);
        if (result.isSupported) {
            return (NetworkType) result.result;
        }
        int type;
        try {
            NetworkInfo info = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return NetworkType.NONE;
            }
            type = info.getType();
            if (1 == type) {
                return NetworkType.WIFI;
            }
            if (type != 0) {
                return NetworkType.MOBILE;
            }
            switch (((TelephonyManager) ctx.getSystemService("phone")).getNetworkType()) {
                // The listed TelephonyManager codes count as 3G and 13 as 4G; every other code,
                // unknown included, falls to MOBILE.
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return NetworkType.MOBILE_3G;
                case 13:
                    return NetworkType.MOBILE_4G;
                default:
                    return NetworkType.MOBILE;
            }
        } catch (Throwable th) {
            return NetworkType.MOBILE;
        }
    }

    /**
     * An interceptor reporting anything but NONE decides the answer; otherwise only platform type
     * 1 counts. No network, an unavailable one, or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1305);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isWifi = true;
        try {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return false;
            }
            if (!mNetworkInfo.isAvailable()) {
                return false;
            }
            if (interceptor == null || interceptor.getNetworkType() == NetworkType.NONE) {
                if (1 != mNetworkInfo.getType()) {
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
