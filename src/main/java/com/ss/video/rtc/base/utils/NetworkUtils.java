/*
 * Maps Android's active network to the engine's network codes and finds the device's IPv4 address.
 * getNetworkType asks ConnectivityManager for the active network and folds Wi-Fi and Ethernet into
 * one code. For cellular links it sorts the radio subtype into 2G, 3G or 4G. getLocalIpAddress
 * walks the network interfaces itself and needs no Context. Neither method keeps state between
 * calls.
 */
package com.ss.video.rtc.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The network type the engine reports, read from ConnectivityManager, and this device's IPv4 address.
 */
public class NetworkUtils {

    /**
     * Pass on the int from getValue, not the ordinal. UNKNOWN is -1, and MOBILE_4G is 5, which
     * comes after WIFI's 4.
     */
    public enum NetworkType {
        UNKNOWN(-1),
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetworkType.UNKNOWN;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but reports not available counts as no network, the same as having
        // no active network at all.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NONE;
        }
        int type = info.getType();
        // Ethernet is reported as WIFI, so callers see one code for any fixed link.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        // Any other non-mobile type, such as Bluetooth or VPN, gets the plain MOBILE code with no
        // generation.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        // Cellular subtypes are sorted by radio: GPRS gives MOBILE_2G, HSPA gives MOBILE_3G and
        // LTE gives MOBILE_4G. A subtype not listed, such as NETWORK_TYPE_NR, falls to plain
        // MOBILE.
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
            default:
                return NetworkType.MOBILE;
        }
    }

    /**
     * The first non-loopback IPv4 address of an interface that is up, or "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are checked in the order the system lists them, and
            // the first IPv4 match wins. An interface with only IPv6 addresses yields nothing.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException from listing the interfaces, is logged as a
            // warning, and the method falls through to the empty string.
            LogUtil.w("NetworkUtils", "get local ip failed: " + e);
        }
        return "";
    }
}
