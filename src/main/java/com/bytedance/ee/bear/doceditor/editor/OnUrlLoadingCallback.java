/*
 * A callback that decides how a WebView handles navigation to a url.
 */
package com.bytedance.ee.bear.doceditor.editor;

import android.webkit.WebView;

public interface OnUrlLoadingCallback {
    boolean onStartLoading(WebView webView, String url);
}
