/*
 * Forwards page title and loading progress events from the web view to the owning BridgeWebView,
 * asking it to try injecting the JS bridge each time either event arrives.
 */
package com.ss.android.lark.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BridgeWebChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    BridgeWebView mBridgeWebView;

    public BridgeWebChromeClient(BridgeWebView bridgeWebView) {
        this.mBridgeWebView = bridgeWebView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (!PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 13251).isSupported) {
            this.mBridgeWebView.tryInjectJsBridge(false, false);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 13252).isSupported) {
            // The first flag is true only while progress is below 30, so 29 passes true and 30
            // passes false; title events always pass false.
            this.mBridgeWebView.tryInjectJsBridge(newProgress < 30, false);
        }
    }
}
