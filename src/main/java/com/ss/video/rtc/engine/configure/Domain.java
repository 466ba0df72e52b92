/*
 * Holds one signaling endpoint, with a host, path, secure flag and priority. Each field starts
 * with a default, so a Domain built from partial data is still complete.
 */
package com.ss.video.rtc.engine.configure;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Domain information returned by decision center
 */
public class Domain {

    public static final String DEFAULT_HOST = "lvcio.vendor.example";
    public static final String DEFAULT_PATH = "/socket.io/";
    public static ChangeQuickRedirect changeQuickRedirect;

    public Domain() {
    }

    public Domain(String host) {
        this.host = host;
    }

    @SerializedName("host")
    public String host = DEFAULT_HOST;

    @SerializedName("path")
    public String path = DEFAULT_PATH;

    /**
     * Defaults to true; ConfigureManager sets it to false for a host given through
     * setSignalingHost.
     */
    @SerializedName("secure")
    public boolean secure = true;

    @SerializedName("priority")
    public int priority = 0;

    /**
     * Used in log and statistics text; the output includes a stray quote after the secure value.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41160);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "Domain{" +
                "host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", secure=" + secure + '\'' +
                ", priority=" + priority +
                '}';
    }
}
