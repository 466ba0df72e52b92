/*
 * Keeps one process-wide BridgeWebView preloaded with a url so that a page can later take it over.
 * warmupWebView creates the view on first use, loads the url, picks a resource interceptor based
 * on SigninDependency, and installs a client that routes requests to that interceptor and clears
 * the remembered url on load errors. bindPage lets one page claim the view and detaches it from
 * its parent. destroy tears the view down and resets all fields, which makes binding possible
 * again. loadUrl switches the url on the existing view or reloads it. All of these share mWebView,
 * mWarmupUrl, mWebResInterceptor and mBindPage.
 */
package com.ss.lark.signinsdk.v1.web.cache;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.BridgeWebView;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.util.log.LogUpload;

public class WebViewWarmupMgr {
    private static final String TAG = "WebViewWarmupMgr";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created by getInstance using double-checked locking on the class.
     */
    private static WebViewWarmupMgr sInstance;
    /**
     * Only checked against null: any non-null object marks the view as taken until destroy resets
     * it.
     */
    private Object mBindPage;
    private IWebResInterceptor mWebResInterceptor;
    private BridgeWebView mWebView = null;
    /**
     * The url last given to the view. It is reset to null by load errors, failed warmups and
     * destroy, which lets the next warmup for the same url load again.
     */
    private String mWarmupUrl = null;

    public static WebViewWarmupMgr getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37520);
        if (result.isSupported) {
            return (WebViewWarmupMgr) result.result;
        }
        if (sInstance == null) {
            synchronized (WebViewWarmupMgr.class) {
                if (sInstance == null) {
                    sInstance = new WebViewWarmupMgr();
                }
            }
        }
        return sInstance;
    }

    private WebViewWarmupMgr() {
    }

    /**
     * Returns early for an empty url, or when a view exists and already holds this url. Example:
     * warmupWebView(a, "u") twice in a row only loads once, but if a load error cleared mWarmupUrl
     * in between, the second call loads "u" again.
     */
    public void warmupWebView(Activity context, String url) {
        if (!PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 37521).isSupported && !TextUtils.isEmpty(url) && (mWebView == null || !TextUtils.equals(mWarmupUrl, url))) {
            try {
                if (mWebView == null) {
                    synchronized (this) {
                        if (mWebView == null) {
                            // The first caller's Activity becomes the view's context; later calls
                            // reuse the same view.
                            mWebView = new BridgeWebView(context);
                        }
                    }
                }
                mWarmupUrl = url;
                mWebView.loadUrl(mWarmupUrl);
                // The interceptor is chosen again on every warmup, replacing any earlier one or
                // clearing it when web cache is disabled.
                if (SigninDependency.isEnableWebCache()) {
                    mWebResInterceptor = SigninDependency.newWebInterceptor(context);
                } else {
                    mWebResInterceptor = null;
                }
                // A fresh client is installed on each warmup, replacing the previous one.
                mWebView.setWebViewClient(new WebViewClient() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.webkit.WebViewClient
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 37525);
                        if (result.isSupported) {
                            return (WebResourceResponse) result.result;
                        } else if (mWebResInterceptor != null) {
                            return mWebResInterceptor.getResponse(view, url);
                        } else {
                            // Without an interceptor, the default WebViewClient handling applies.
                            return super.shouldInterceptRequest(view, url);
                        }
                    }

                    @Override // android.webkit.WebViewClient
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 37526);
                        if (result.isSupported) {
                            return (WebResourceResponse) result.result;
                        } else if (mWebResInterceptor != null) {
                            return mWebResInterceptor.getResponse(view, request);
                        } else {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }

                    @Override // android.webkit.WebViewClient
                    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        if (!PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 37527).isSupported) {
                            super.onReceivedError(webView, errorCode, description, failingUrl);
                            // Any reported error forgets the url, so a repeat warmup with the same
                            // url reloads instead of being skipped.
                            mWarmupUrl = null;
                        }
                    }

                    @Override // android.webkit.WebViewClient
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (!PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 37528).isSupported) {
                            super.onReceivedError(view, request, error);
                            mWarmupUrl = null;
                        }
                    }
                });
            } catch (Throwable tr) {
                // A failure anywhere in creation, loading or client setup drops the view, url and
                // interceptor; mBindPage is left unchanged.
                LogUpload.e(TAG, "webview error in warmupWebView: " + tr.toString(), tr, null);
                mWarmupUrl = null;
                mWebView = null;
                mWebResInterceptor = null;
            }
        }
    }

    /**
     * Null before the first successful warmup, and after a failure or destroy.
     */
    public BridgeWebView getWebView() {
        return mWebView;
    }

    public IWebResInterceptor getWebResInterceptor() {
        return mWebResInterceptor;
    }

    /**
     * Only the first caller gets true; later calls return false until destroy clears mBindPage.
     * The view is detached from its current parent so the bound page can attach it.
     */
    public synchronized boolean bindPage(Object bindPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bindPage}, this, changeQuickRedirect, false, 37522);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mBindPage != null) {
            return false;
        }
        WebViewUtil.removeFromParent(mWebView);
        mBindPage = bindPage;
        return true;
    }

    /**
     * Destroy errors are logged, but mWebView is still set to null. All four fields are reset, so
     * a later bindPage succeeds again.
     */
    public synchronized void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37523).isSupported) {
            if (mWebView != null) {
                try {
                    WebViewUtil.removeFromParent(mWebView);
                    mWebView.destroy();
                } catch (Exception ex) {
                    LogUpload.e(TAG, "warmup webview destroy error: " + ex.toString(), ex, null);
                }
                mWebView = null;
            }
            mWarmupUrl = null;
            mWebResInterceptor = null;
            mBindPage = null;
        }
    }

    /**
     * Does nothing when there is no view. A different url hides the view, records the url, then
     * loads it; the same url reloads only when forceReload is set and is otherwise ignored.
     */
    public void loadUrl(String url, boolean forceReload) {
        if (!PatchProxy.proxy(new Object[]{url, new Byte(forceReload ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37524).isSupported && mWebView != null) {
            if (!TextUtils.equals(url, mWarmupUrl)) {
                // The view is hidden while the new url loads.
                mWebView.setVisibility(View.INVISIBLE);
                // The url is recorded before loading, so it stays recorded even if loadUrl throws.
                mWarmupUrl = url;
                try {
                    mWebView.loadUrl(url);
                } catch (Exception ex) {
                    // The log uses WebViewUtil.getLogUrl instead of the raw url.
                    LogUpload.e(TAG, "load url " + WebViewUtil.getLogUrl(url) + ": " + ex.toString(), ex, null);
                }
            } else if (forceReload) {
                mWebView.reload();
            }
        }
    }
}
