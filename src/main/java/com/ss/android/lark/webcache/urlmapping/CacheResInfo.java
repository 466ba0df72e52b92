/*
 * Describes one cached web resource as a URL, a local path and a MIME type, all held in public
 * mutable fields, and prints all three through toString.
 */
package com.ss.android.lark.webcache.urlmapping;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CacheResInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String path;
    public String mimeType;

    @Override
    public String toString() {
        // PatchProxy gets the first chance to build the string; when it reports isSupported, its
        // result is returned instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17008);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CacheResInfo{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
