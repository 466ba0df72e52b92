/*
 * Hides the soft keyboard when the web page sends this bridge message, acting on the view given at
 * construction. The message data is ignored and the callback function is never invoked, so the
 * page gets no reply.
 */
package com.bytedance.ee.bear.doceditor.keyboard;

import android.view.View;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideKeyBoardHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; handle then only writes its log line and does nothing else.
     */
    private View targetView;

    public HideKeyBoardHandler(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 4040).isSupported) {
            return;
        }
        Log.i("BridgeHandler", "handle: HideKeyBoardHandler");
        if (targetView != null) {
            KeyBoardUtils.hideKeyboard(targetView);
        }
    }
}
