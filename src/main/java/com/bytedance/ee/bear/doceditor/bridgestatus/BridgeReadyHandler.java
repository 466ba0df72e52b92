/*
 * Tracks whether a bridge call has reached this handler, and holds callbacks to run at that
 * moment. addReadyCallback queues a callback, handle sets the ready flag and then runs and removes
 * each queued callback, and isReady reports the flag. Once set, the flag is never cleared.
 */
package com.bytedance.ee.bear.doceditor.bridgestatus;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebView;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JsBridge初始化状态管理，有些时候有些接口调用需要在初始化之后执行
 */

public class BridgeReadyHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BridgeWebView webView;
    private boolean ready;
    private List<OnBridgeReadyCallback> callbacks;

    public BridgeReadyHandler(BridgeWebView webView) {
        this.webView = webView;
        ready = false;
        // A copy-on-write list lets handle remove entries while it iterates, because its loop
        // walks a snapshot.
        callbacks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 3984).isSupported) {
            return;
        }
        Log.info("BridgeHandler", "monitor: handle: BridgeReadyHandler, webView = "
                + webView.hashCode());
        // Both data and function are ignored, so any call marks the handler ready, and each
        // callback queued so far runs once and is then removed.
        ready = true;
        for (OnBridgeReadyCallback callback : callbacks) {
            callback.onReady();
            callbacks.remove(callback);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void addReadyCallback(OnBridgeReadyCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3985).isSupported) {
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
