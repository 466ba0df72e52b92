/*
 * Supplies WebView resource responses, looked up either by url string or by WebResourceRequest;
 * WebViewWarmupMgr forwards both intercept overloads here.
 */
package com.ss.lark.signinsdk.v1.web.cache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IWebResInterceptor {
    WebResourceResponse getResponse(WebView webView, String url);

    WebResourceResponse getResponse(WebView webView, WebResourceRequest webResourceRequest);
}
