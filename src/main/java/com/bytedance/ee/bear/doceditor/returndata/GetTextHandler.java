/*
 * Delivers text results from the bridge to callbacks waiting under a request id. registerCallback
 * stores a callback under an id, and handle parses the JSON payload into TextData, then invokes
 * and removes the matching callback.
 */
package com.bytedance.ee.bear.doceditor.returndata;

import android.util.SparseArray;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetTextHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by request id; registering an id that is already present replaces the earlier
     * callback.
     */
    private SparseArray<ValueCallback<String>> callbacks = new SparseArray<>();

    @Override // com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler
    public void handle(String data, CallBackFunction callBackFunction) {
        if (!PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 4131).isSupported) {
            TextData textData = JSON.parseObject(data, TextData.class);
            String text = textData.getText();
            int requestId = textData.getRequestId();
            // A short or malformed items list yields id -1 and is skipped, and ids with no
            // callback are ignored. Removing the entry after delivery means a repeated payload for
            // the same id does nothing.
            if (text != null && requestId != -1 && this.callbacks.get(requestId) != null) {
                this.callbacks.get(requestId).onReceiveValue(text);
                this.callbacks.remove(requestId);
            }
        }
    }

    public void registerCallback(int requestId, ValueCallback<String> valueCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), valueCallback}, this, changeQuickRedirect, false, 4132).isSupported) {
            this.callbacks.put(requestId, valueCallback);
        }
    }
}
