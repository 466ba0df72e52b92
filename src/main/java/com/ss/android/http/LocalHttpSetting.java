/*
 * Gives process-wide access to the local HTTP settings kept in the multi-process shared
 * preferences. getInstance() lazily builds a single instance with double-checked locking on the
 * class, so the context passed on the first call is the one kept and later ones are ignored. Reads
 * use the keys http_monitor_port and deep_link_host, each with a fixed fallback.
 */
package com.ss.android.http;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.pushmanager.setting.PushMultiProcessSharedProvider;

public class LocalHttpSetting {

    /**
     * volatile so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads.
     */
    private static volatile LocalHttpSetting instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private PushMultiProcessSharedProvider.MultiProcessShared prefs;

    public static LocalHttpSetting getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11015);
        if (proxyResult.isSupported) {
            return (LocalHttpSetting) proxyResult.result;
        }
        if (instance == null) {
            synchronized (LocalHttpSetting.class) {
                if (instance == null) {
                    instance = new LocalHttpSetting(context);
                }
            }
        }
        return instance;
    }

    private LocalHttpSetting(Context context) {
        this.context = context.getApplicationContext();
        prefs = PushMultiProcessSharedProvider.getMultiProcessShared(this.context);
    }

    public int getMonitorPort() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11017);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Falls back to 0 when the key is absent, which isMonitorEnabled() treats as disabled.
        return this.prefs.getInt("http_monitor_port", 0);
    }

    // Only non-privileged ports enable the monitor server
    public boolean isMonitorEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11018);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Strictly greater than 1024: a port of 1024 disables the server and 1025 enables it, as
        // do all higher values; 0 and negative values disable it.
        return getMonitorPort() > 1024;
    }

    public String getDeepLinkHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11020);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The fallback is a single comma-separated string of hosts, returned unsplit when the key
        // is absent.
        String defaultHost = "m.video.example,va6.media.example,va3.media.example,m.media.example,m.news.example,adshare.news.example,m.static.example,m.news-org.example,m.shortlink.example,10.6.131.79";
        return this.prefs.getString("deep_link_host", defaultHost);
    }
}
