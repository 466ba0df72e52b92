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
            WebCacheZipInfo webCacheZipInfo2 = new WebCacheZipInfo();
            webCacheZipInfo2.channel = webCacheZipInfo.channel;
            webCacheZipInfo2.version = webCacheZipInfo.version;
            webCacheZipInfo2.md5 = webCacheZipInfo.md5;
            webCacheZipInfo2.valid = webCacheZipInfo.valid;
            return webCacheZipInfo2;
        }
    }
}
