/*
 * Extends BridgeWebChromeClient so that one optional ILarkWebChromeClient can observe or take over
 * WebView chrome events. Every override first offers the call to changeQuickRedirect and returns
 * its result when one is supplied. Otherwise most callbacks use the listener in one of three ways.
 * It can be notified after the base class (progress, title, icon) or before it. It can also be
 * asked instead of the base class, and then its return value or its handling of the request is
 * what WebView gets. The listener field is read on each callback, so setListener can swap or clear
 * it at any time.
 */
package com.ss.android.lark.openapi.webcore;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.jsbridge.BridgeWebChromeClient;
import com.ss.android.lark.jsbridge.BridgeWebView;
import com.ss.android.lark.openapi.webcore.interfaces.ILarkWebChromeClient;

/**
 * 二次封装WebChromeClient, 开放WebKit调用
 */
public class LarkWebChromeClient extends BridgeWebChromeClient {
    /**
     * Static hook checked by PatchProxy.proxy at the top of every override; while it yields no
     * supported result, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional receiver of forwarded callbacks. When null, callbacks fall back to
     * BridgeWebChromeClient, except the two geolocation prompts, which then do nothing.
     */
    private ILarkWebChromeClient listener;

    /**
     * The bridge WebView is handed to BridgeWebChromeClient; this class keeps no reference of its
     * own.
     */
    public LarkWebChromeClient(BridgeWebView webView) {
        super(webView);
    }

    /**
     * Takes effect on the next callback; passing null returns every callback to the no-listener
     * paths.
     */
    public void setListener(ILarkWebChromeClient listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 14245).isSupported) {
            return;
        }

        // The base class runs before the listener here, as in onReceivedTitle and onReceivedIcon,
        // so the listener is told last.
        super.onProgressChanged(view, newProgress);
        if (this.listener != null) {
            this.listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 14246).isSupported) {
            return;
        }

        super.onReceivedTitle(view, title);
        if (this.listener != null) {
            this.listener.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (PatchProxy.proxy(new Object[]{view, icon}, this, changeQuickRedirect, false, 14247).isSupported) {
            return;
        }

        super.onReceivedIcon(view, icon);
        if (this.listener != null) {
            this.listener.onReceivedIcon(view, icon);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The two booleans are wrapped as Byte values 1 or 0 for the redirect's argument array,
        // and a supplied result is cast back to boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Byte(isDialog ? (byte) 1 : (byte) 0), new Byte(isUserGesture ? (byte) 1 : (byte) 0), resultMsg}, this, changeQuickRedirect, false, 14248);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // With a listener, its answer alone decides and the base class is skipped. A true return
        // tells WebView that the listener will deliver the new WebView through resultMsg.
        if (this.listener != null) {
            return this.listener.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 14249);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A listener that returns true must confirm or cancel result itself, because WebView then
        // shows no dialog of its own.
        if (this.listener != null) {
            return this.listener.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 14250);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The listener's boolean goes straight back to WebView, so returning true commits it to
        // answering result.
        if (this.listener != null) {
            return this.listener.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 14251);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // When the listener returns true, it must call confirm with a value or cancel on result;
        // defaultValue is passed through unchanged.
        if (this.listener != null) {
            return this.listener.onJsPrompt(view, url, message, defaultValue, result);
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14252).isSupported) {
            return;
        }

        // With a listener set, it alone answers the request and the base class is not called. The
        // custom view, close, focus and touch icon callbacks run the listener before the base class,
        // and the base class still runs.
        if (this.listener != null) {
            this.listener.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14253).isSupported) {
            return;
        }

        // Unlike onPermissionRequest, cancellation still reaches the base class when a listener
        // exists, after the listener has been told.
        if (this.listener != null) {
            this.listener.onPermissionRequestCanceled(request);
        }

        super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 14254).isSupported) {
            return;
        }

        // The listener sees the full-screen view before BridgeWebChromeClient does, and both
        // receive the same callback object.
        if (this.listener != null) {
            this.listener.onShowCustomView(view, callback);
        }

        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(requestedOrientation), callback}, this, changeQuickRedirect, false, 14255).isSupported) {
            return;
        }

        // Same order as the two-argument version, with requestedOrientation passed to both the
        // listener and the base class.
        if (this.listener != null) {
            this.listener.onShowCustomView(view, requestedOrientation, callback);
        }

        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14256).isSupported) {
            return;
        }

        // Hiding uses the same listener-then-base order as showing, so a listener that tracks the
        // custom view sees both ends.
        if (this.listener != null) {
            this.listener.onHideCustomView();
        }
        super.onHideCustomView();

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 14257);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Console messages bypass the listener entirely; only the base class decides the return
        // value.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 14258).isSupported) {
            return;
        }

        // The listener learns of the close before the base class handles it.
        if (this.listener != null) {
            this.listener.onCloseWindow(window);
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 14261);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // When the listener returns true, it takes charge of filePathCallback and must invoke it,
        // with null to cancel, before another chooser can be shown.
        if (this.listener != null) {
            return this.listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 14262).isSupported) {
            return;
        }

        // Only the listener sees the prompt. With none set, nothing runs after the redirect check
        // and callback is not invoked here.
        if (this.listener != null) {
            this.listener.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14263).isSupported) {
            return;
        }

        // Like the show prompt, hiding reaches only the listener and never the base class.
        if (this.listener != null) {
            this.listener.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14264).isSupported) {
            return;
        }

        if (this.listener != null) {
            this.listener.onRequestFocus(view);
        }

        super.onRequestFocus(view);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14265).isSupported) {
            return;
        }

        if (this.listener != null) {
            this.listener.onReceivedTouchIconUrl(view, url, precomposed);
        }

        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14266).isSupported) {
            return;
        }

        // When a listener is set, it replaces the base class and is the one left to call callback
        // with the visited URLs.
        if (this.listener != null) {
            this.listener.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14267);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // The listener's value, even null, is returned as is; the base class is not used as a
        // fallback once a listener exists.
        if (this.listener != null) {
            return this.listener.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14268);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        // Same rule as the progress view: with a listener set, its poster is final, even when it
        // is null.
        if (this.listener != null) {
            return this.listener.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }
}
