/*
 * Shows the soft keyboard for the view given at construction when the web page sends this bridge
 * message, delegating to KeyBoardUtils.showKeyboard and its layout-pass retry. The data is ignored
 * and the callback function is never invoked.
 */
package com.bytedance.ee.bear.doceditor.keyboard;

import android.view.View;

import com.bytedance.ee.bear.doceditor.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.doceditor.jsbridge.CallBackFunction;
import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowKeyBoardHandler implements BridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; handle then only writes its log line and does nothing else.
     */
    private View targetView;

    public ShowKeyBoardHandler(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 4051).isSupported) {
            return;
        }
        Log.i("BridgeHandler", "handle: ShowKeyBoardHandler");
        if (targetView != null) {
            KeyBoardUtils.showKeyboard(targetView);
        }
    }
}
