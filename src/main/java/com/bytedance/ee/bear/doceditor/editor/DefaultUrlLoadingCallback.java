/*
 * Decides WebView navigation by host. It logs the URL-decoded form, then loads the raw url in the
 * same WebView only when its host is in a fixed set, and returns true unless PatchProxy supplies a
 * result.
 */
package com.bytedance.ee.bear.doceditor.editor;

import android.net.Uri;
import android.webkit.WebView;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.util.HashSet;

/**
 * 默认的url加载处理，仅加载白名单域名中的链接
 */
public class DefaultUrlLoadingCallback implements OnUrlLoadingCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HashSet<String> allowedHosts;

    {
        // The set is filled per instance, and hosts must match exactly, so a subdomain such as
        // a.docs.example is not allowed.
        allowedHosts = new HashSet<>();
        allowedHosts.add("test.docs.example");
        allowedHosts.add("docs.example");
        allowedHosts.add("10.6.27.107");
    }

    @Override
    public boolean onStartLoading(WebView webView, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 3989);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        String decodedUrl = url;
        try {
            // If decoding fails, the undecoded url is logged as is.
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Throwable throwable) {
            Log.error("DefaultUrlLoadingCallback", "onUrlLoading: ", throwable);
        }
        Log.d("DefaultUrlLoadingCallback", "onUrlLoading: decoded as utf-8:" + decodedUrl);
        if (allowedHosts.contains(Uri.parse(url).getHost())) {
            webView.loadUrl(url);
        }
        return true;
    }
}
