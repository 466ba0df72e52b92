/*
 * Describes one installed web cache zip: its channel, MD5, version and a valid flag. It is
 * Serializable so it can be stored. The clone helper copies all four fields into a new object and
 * returns null for null input, so a caller can change the copy without touching the original.
 */
package com.ss.android.lark.webcache.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class WebCacheZipInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public String md5;
    public boolean valid;
    public long version;

    public static WebCacheZipInfo clone(WebCacheZipInfo webCacheZipInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webCacheZipInfo}, null, changeQuickRedirect, true, 17003);
        if (result.isSupported) {
            return (WebCacheZipInfo) result.result;
        } else if (webCacheZipInfo == null) {
            return null;
        } else {
            WebCacheZipInfo copy = new WebCacheZipInfo();
            copy.channel = webCacheZipInfo.channel;
            copy.version = webCacheZipInfo.version;
            copy.md5 = webCacheZipInfo.md5;
            copy.valid = webCacheZipInfo.valid;
            return copy;
        }
    }
}
