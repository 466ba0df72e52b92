/*
 * Handles a bridge request by ignoring its data and replying with one fixed text, doing nothing
 * when the callback is null.
 */
package com.ss.android.lark.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    String tag = "DefaultHandler";

    @Override // com.ss.android.lark.jsbridge.BridgeHandler
    public void handle(String data, CallBackFunction callBackFunction) {
        // If a registered Robust patch supports this call, the reply below is skipped.
        if (!PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 13281).isSupported && callBackFunction != null) {
            callBackFunction.onCallBack("DefaultHandler response data");
        }
    }
}
