/*
 * The fallback BridgeHandler that BridgeWebView uses for messages with no handler name; it answers
 * with a fixed string.
 */
package com.bytedance.ee.bear.doceditor.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 4036).isSupported) {
            return;
        }
        // In the prompt path the function is never null, so a request with a callbackId always
        // gets this reply.
        if (function != null) {
            function.callback("DefaultHandler response data");
        }
    }

}
