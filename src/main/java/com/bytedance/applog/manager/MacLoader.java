/*
 * Produces the device's MAC address under the "mc" key of a JSON object. On Android M and later it
 * first reads the address from the wlan0 network interface, and falls back to the Wi-Fi connection
 * info if that yields nothing. A non-empty result is written to the "mac_addr" preference when it
 * differs from the stored one. When no address can be read, the stored value is reported instead,
 * so the key stays filled across failed reads.
 */
package com.bytedance.applog.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.applog.util.TLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mac地址字段加载
 */
public class MacLoader extends BaseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final ConfigManager configManager;

    MacLoader(Context context, ConfigManager configManager) {
        super(true, false);
        this.context = context;
        this.configManager = configManager;
    }

    /**
     * Returns true unless a patch result overrides it; when neither source nor the cache gives a
     * value, "mc" is left out of the JSON.
     */
    @Override
    @SuppressLint("HardwareIds")
    public boolean doLoad(JSONObject json) throws JSONException {
        // Robust hot-fix hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 1611);
        // A supported proxy result replaces the whole method, including the preference update
        // below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String macAddress = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // The enumeration can be null, in which case the loop is skipped and the Wi-Fi
                // fallback runs.
                while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                    NetworkInterface nif = networkInterfaces.nextElement();
                    if ("wlan0".equals(nif.getName())) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder macStringBuilder = new StringBuilder();
                            for (byte b : macBytes) {
                                // Each byte becomes two upper-case hex digits plus a colon, and a
                                // negative byte is taken as unsigned, so -1 gives "FF"; for bytes
                                // 0xAB and 0x0C this builds "AB:0C:".
                                macStringBuilder.append(String.format("%02X:", b));
                            }
                            if (macStringBuilder.length() > 0) {
                                // Drops the trailing colon, turning "AB:0C:" into "AB:0C".
                                macStringBuilder.deleteCharAt(macStringBuilder.length() - 1);
                            }
                            macAddress = macStringBuilder.toString();
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                // Socket errors are only logged, leaving the address null so the Wi-Fi path below
                // is tried.
                TLog.error(e);
            }
        }
        if (TextUtils.isEmpty(macAddress)) {
            try {
                final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                final WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            } catch (SecurityException e) {
                // A missing permission surfaces here as a SecurityException, which is logged and
                // leaves the cached value to be used.
                TLog.error(e);
            }
        }
        final SharedPreferences sp = configManager.getPreferences();
        // Read before the branch because it serves both as the change check and as the fallback
        // value.
        String cacheMac = sp.getString("mac_addr", null);
        if (!TextUtils.isEmpty(macAddress)) {
            // 拿到macAddress
            if (!TextUtils.equals(cacheMac, macAddress)) {
                // 当前macAddress有变化
                sp.edit().putString("mac_addr", macAddress).apply();
            }
            json.put("mc", macAddress);
        } else {
            // mac获取失败，但是之前缓存过
            if (!TextUtils.isEmpty(cacheMac)) {
                json.put("mc", cacheMac);
            }
        }
        return true;
    }
}
