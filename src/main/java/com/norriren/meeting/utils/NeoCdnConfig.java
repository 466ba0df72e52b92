/*
 * Maps an id to one host from a fixed list of six CDN host names, so equal ids always pick the
 * same host. The list is filled once in the static initializer, and a null or empty id gets the
 * first host.
 */
package com.norriren.meeting.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class NeoCdnConfig {
    /**
     * When PatchProxy reports isSupported for a call, the method returns the proxy's result and
     * skips its own body; the methods in these utilities start with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final List<String> cdnHosts = new ArrayList<>();

    static {
        cdnHosts.add("sf1-cdn.example");
        cdnHosts.add("sf3-cdn.example");
        cdnHosts.add("sf6-cdn.example");
        cdnHosts.add("lf1-cdn.example");
        cdnHosts.add("lf3-cdn.example");
        cdnHosts.add("lf6-cdn.example");
    }

    public static String pickCdnHost(String uniqueId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uniqueId}, null, changeQuickRedirect, true, 10160);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(uniqueId)) {
            return cdnHosts.get(0);
        }
        // The hash is reduced modulo the list size, so a hashCode of 14 gives index 2, which is
        // "sf6-cdn.example".
        int index = Math.abs(uniqueId.hashCode()) % cdnHosts.size();
        return cdnHosts.get(index);
    }

}
