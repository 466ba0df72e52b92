/*
 * A WebView client that hands each URL navigation to an optional OnUrlLoadingCallback and returns
 * that callback's answer, or returns true when no callback is set.
 */
package com.bytedance.ee.bear.doceditor.editor;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebViewClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebEditorWebViewClient extends BridgeWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnUrlLoadingCallback urlLoadingCallback;

    public WebEditorWebViewClient(Context context) {
        super(context);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 4011);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Returning true tells the WebView not to load the url itself, so with no callback set
        // every such navigation is dropped. Passing null to setUrlLoadingCallback brings back that
        // behavior.
        if (urlLoadingCallback != null) {
            return urlLoadingCallback.onStartLoading(view, url);
        }
        return true;
    }

    public void setUrlLoadingCallback(OnUrlLoadingCallback urlLoadingCallback) {
        this.urlLoadingCallback = urlLoadingCallback;
    }
}
