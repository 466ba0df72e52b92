/*
 * Injects the bridge script into the page once loading progress passes 80.
 */
package com.bytedance.ee.bear.doceditor.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BridgeWebViewChromeClient extends WebChromeClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (PatchProxy.proxy(new Object[]{webView, newProgress}, this, changeQuickRedirect, false, 4031).isSupported) {
            return;
        }
        super.onProgressChanged(webView, newProgress);
        // This fires on each progress update above 80, for example at 90 and again at 100, so the
        // script may be injected more than once per page.
        if (newProgress > 80) {
            BridgeUtil.injectJs(webView, BridgeWebView.TO_LOAD_JS);
        }
    }
}
