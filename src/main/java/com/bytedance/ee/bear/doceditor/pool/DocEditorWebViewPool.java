/*
 * Deprecated static pool that keeps a list of pre-initialised WebEditorWebView instances ready for
 * use. init sets the target size and fills the list. obtain takes the head WebView, detaches it
 * from any parent, resumes its timers and then refills the list, so the next caller also finds one
 * ready. Filling creates and initialises WebViews on the calling thread until the list holds at
 * least sBufferSize entries.
 */
package com.bytedance.ee.bear.doceditor.pool;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DocEditorWebViewPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DocEditorWebViewPool";
    /**
     * Null until init or the first obtain runs; every fill and removal needs it to exist.
     */
    private static List<WebEditorWebView> sPool;
    private static final int DEFAULT_SIZE = 1;
    /**
     * Target number of cached WebViews; it is at least 1 once init or obtain has run.
     */
    private static int sBufferSize;

    DocEditorWebViewPool() {
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4059).isSupported) {
            return;
        }
        init(context, DEFAULT_SIZE);
    }

    // the buffer size is kept at least 1
    public static void init(Context context, int bufferSize) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(bufferSize)}, null, changeQuickRedirect, true, 4060).isSupported) {
            return;
        }
        Log.i(TAG, "init begin");
        sBufferSize = Math.max(bufferSize, 1);
        sPool = new ArrayList<>(bufferSize);
        fillAvailableWebView(context);
        Log.i(TAG, "init finish");
    }

    public static WebEditorWebView obtain(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4061);
        if (proxy.isSupported) {
            return (WebEditorWebView) proxy.result;
        }
        // obtain also works without init: a missing list is created with a target of at least
        // DEFAULT_SIZE.
        if (sPool == null) {
            Log.w(TAG, "sPool is null");
            sBufferSize = Math.max(sBufferSize, DEFAULT_SIZE);
            sPool = new ArrayList<>(sBufferSize);
        }
        if (sPool.isEmpty()) {
            Log.w(TAG, "monitor: there is no cached webView");
            fillAvailableWebView(context);
        }
        // The list cannot be empty here, since sBufferSize is at least 1 and an empty list was
        // just filled. Example with size 1: the cached WebView is removed, leaving 0, and the fill
        // below builds a replacement before returning.
        WebEditorWebView docEditorWebView = sPool.remove(0);
        // Detaching first lets the caller add the WebView to a new parent; any existing parent is
        // cast to ViewGroup.
        removeParent(docEditorWebView);
        docEditorWebView.resumeTimers();
        Log.i(TAG, "obtain: " + docEditorWebView.hashCode());
        fillAvailableWebView(context);
        return docEditorWebView;
    }

    private static void removeParent(WebEditorWebView docEditorWebView) {
        if (PatchProxy.proxy(new Object[]{docEditorWebView}, null, changeQuickRedirect, true, 4062).isSupported) {
            return;
        }
        if (docEditorWebView.getParent() != null) {
            ((ViewGroup) docEditorWebView.getParent()).removeView(docEditorWebView);
        }
    }

    private static void fillAvailableWebView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4063).isSupported) {
            return;
        }
        // Loops until checkAvailable reports the list full. Each WebView is built with the
        // application context and has init() called before it is cached.
        while (!checkAvailable()) {
            Log.d(TAG, "monitor: start init webView");
            WebEditorWebView webView = new WebEditorWebView(context.getApplicationContext());
            Log.d(TAG, "monitor: end init webView, webView = " + webView.hashCode());
            webView.init();
            sPool.add(webView);
        }
        Log.i(TAG, "fillAvailableWebView: current size = " + sPool.size() + "，list = " + sPool.toString());
    }

    private static boolean checkAvailable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4064);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        return sPool.size() >= sBufferSize;
    }

    private static void recycleItem(WebEditorWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 4065).isSupported) {
            return;
        }
        webView.clear(succeed -> {
            if (PatchProxy.proxy(new Object[]{webView, succeed}, null, changeQuickRedirect, true, 4066).isSupported) {
                return;
            }
            if (succeed) {
                if (sPool.size() < sBufferSize) {
                    Log.w(TAG, "there is no cached webView");
                    sPool.add(0, webView);
                } else {
                    sPool.set(0, webView);
                }
            }
        });
    }
}
