/*
 * Extends BridgeWebViewClient so that one optional ILarkWebViewClient can share page-loading
 * events, and records the most recently started URL for getUrl. Every override first offers the
 * call to changeQuickRedirect. Most callbacks run the base class first and then the listener. URL
 * overriding combines both answers, and request interception asks the listener first and falls
 * back to the base class. SSL errors go only to the listener, or are cancelled when there is none.
 */
package com.ss.android.lark.openapi.webcore;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.BridgeWebViewClient;
import com.ss.android.lark.openapi.webcore.interfaces.ILarkWebViewClient;

/**
 * app H5 webview
 */

public class LarkWebViewClient extends BridgeWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only in onPageStarted, so it is null until the first page starts and then keeps the
     * latest started URL, even if that load fails later.
     */
    private String url;

    private ILarkWebViewClient listener;

    /**
     * Takes a LarkWebView rather than any WebView and passes it to BridgeWebViewClient.
     */
    public LarkWebViewClient(LarkWebView webView) {
        super(webView);
    }

    public void setListener(ILarkWebViewClient listener) {
        this.listener = listener;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14276);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The base class answers first, and |= still calls the listener when that answer is
        // already true, so both see every URL. For example, base false and listener true give
        // true, and the load is overridden.
        boolean load = super.shouldOverrideUrlLoading(view, url);
        if (this.listener != null) {
            load |= this.listener.shouldOverrideUrlLoading(view, url);
        }

        return load;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 14277).isSupported) {
            return;
        }

        super.onPageStarted(view, url, favicon);
        // Stored after the base class runs and before the listener is told, so the listener can
        // already read the new value through getUrl.
        this.url = url;
        if (this.listener != null) {
            this.listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14278).isSupported) {
            return;
        }

        super.onPageFinished(view, url);
        if (this.listener != null) {
            this.listener.onPageFinished(view, url);
            // Cookies are flushed only when a listener is set, right after it is told the page
            // finished.
            LarkCookieManager.getInstance().flush();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 14279).isSupported) {
            return;
        }

        // With no listener the handler is cancelled, refusing the connection; a listener must
        // itself call proceed or cancel on handler.
        if (this.listener != null) {
            this.listener.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 14280).isSupported) {
            return;
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
        if(this.listener != null){
            this.listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14281).isSupported) {
            return;
        }

        super.onLoadResource(view, url);
        if (this.listener != null) {
            this.listener.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 14282);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }

        // A non-null response from the listener is used as is. A null from the listener, or no
        // listener at all, lets the base class answer.
        WebResourceResponse response = null;
        if (this.listener != null) {
            response = this.listener.shouldInterceptRequest(view, request);
        }

        if (response == null) {
            response = super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14283);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }

        WebResourceResponse response = null;
        if (this.listener != null) {
            // Same listener-then-base order for the URL-only form of the callback.
            response = this.listener.shouldInterceptRequest(view, url);
        }

        if (response == null) {
            response = super.shouldInterceptRequest(view, url);
        }
        return response;
    }
}
