/*
 * A WebViewClient that logs page and request events and injects the bridge script when a page
 * finishes loading, but only while the stored proxy flag is on. Resource requests are never
 * intercepted; both overloads log the request and return the default result.
 */
package com.bytedance.ee.bear.doceditor.jsbridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BridgeWebViewClient extends WebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean proxyEnabled;

    public BridgeWebViewClient(Context context) {
        // Reads the same "proxy" preferences file and "needProxy" key as BridgeWebView, once, when
        // the client is constructed.
        proxyEnabled = context.getSharedPreferences("proxy", Context.MODE_PRIVATE).getBoolean("needProxy", false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
        if (PatchProxy.proxy(new Object[]{webView, url, facIcon}, this, changeQuickRedirect, false, 4032).isSupported) {
            return;
        }
        super.onPageStarted(webView, url, facIcon);
        Log.d("BridgeWebViewClient", "monitor: onPageStarted, webView = " + webView.hashCode() + ", url = ");
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 4033).isSupported) {
            return;
        }
        super.onPageFinished(webView, url);
        Log.d("BridgeWebViewClient", "monitor: onPageFinished, webView = " + webView.hashCode() + ", url = ");
        // With the proxy flag on, the bridge script is injected on every finished page, whatever
        // its URL.
        if (proxyEnabled) {
            Log.d("BridgeWebViewClient", "monitor: onPageFinished, start inject JsBridge, webView = " + webView.hashCode());
            BridgeUtil.injectJs(webView, BridgeWebView.TO_LOAD_JS);
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 4034);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        Log.d("BridgeWebViewClient", "monitor: shouldInterceptRequest, webView = " + view.hashCode() + ", url = ");
        // The WebViewClient default returns null, which lets WebView load the resource itself.
        return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(21)
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 4035);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        Log.d("BridgeWebViewClient", "monitor: shouldInterceptRequest, webView = " + view.hashCode() + ", url = ");
        // The same pass-through as the String overload, for API 21 and later, where requests
        // arrive as WebResourceRequest objects.
        return super.shouldInterceptRequest(view, request);
    }
}
