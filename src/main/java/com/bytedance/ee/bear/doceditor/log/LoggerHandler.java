/*
 * Copies log messages sent from the web page into the app log. handle parses the data string as
 * JSON into LoggerMessage, prefixes its logMessage with "monitor: " and appends the hash code of
 * the WebView given at construction.
 */
package com.bytedance.ee.bear.doceditor.log;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeWebView;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoggerHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebView webView;

    public LoggerHandler(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 4052).isSupported) {
            return;
        }
        String msg = "monitor: " + JSON.parseObject(data, LoggerMessage.class).logMessage +
                ", webView = " + webView.hashCode();
        Log.i("LoggerHandler", msg);
    }
}
