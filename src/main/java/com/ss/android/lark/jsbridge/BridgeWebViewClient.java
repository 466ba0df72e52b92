package com.ss.android.lark.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of a BridgeWebView: once a page has finished loading, the JS bridge is injected
 * into it.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.tryInjectJsBridge(false, false);
    }
}
