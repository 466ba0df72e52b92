/*
 * Mirrors WebChromeClient's callbacks with the same names and signatures, so a listener can handle
 * each chrome event. The boolean returns follow WebChromeClient's meaning.
 */
package com.ss.android.lark.openapi.webcore.interfaces;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Listener of LarkWebChromeClient: receives the chrome events that the client passes on.
 */
public interface ILarkWebChromeClient {
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedIcon(WebView view, Bitmap icon);

    /**
     * In WebChromeClient, returning true means the host creates the window and sends resultMsg
     * carrying the new WebView; false means no window is opened.
     */
    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    /**
     * A true return means the handler takes over the dialog and must call confirm or cancel on
     * result, or the page's script stays blocked.
     */
    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    /**
     * The string passed to result.confirm becomes the value that the page's prompt returns.
     */
    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    /**
     * The request must be answered with grant or deny.
     */
    void onPermissionRequest(PermissionRequest request);

    void onPermissionRequestCanceled(PermissionRequest request);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onCloseWindow(WebView window);

    /**
     * On a true return, filePathCallback must be called exactly once; null means the user
     * cancelled.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * The callback's invoke(origin, allow, retain) answers the geolocation request.
     */
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onGeolocationPermissionsHidePrompt();

    void onRequestFocus(WebView view);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    void getVisitedHistory(ValueCallback<String[]> callback);

    View getVideoLoadingProgressView();

    Bitmap getDefaultVideoPoster();
}
