/*
 * Mirrors WebViewClient's page callbacks with the same signatures, so a listener can handle page
 * loading events.
 */
package com.ss.android.lark.openapi.webcore.interfaces;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Listener of LarkWebViewClient: receives the page events that the client passes on.
 */
public interface ILarkWebViewClient {
    /**
     * As in WebViewClient, true stops the view from loading url, and false lets it load.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /**
     * The handler must be answered with proceed or cancel before the load goes on.
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onLoadResource(WebView view, String url);

    /**
     * Returning null lets the WebView fetch the resource itself. The String overload below is the
     * older url-only form.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
