/*
 * Forwards a logout result to another ILogoutCallback on the UI thread through ThreadUtils.
 */
package com.ss.lark.signinsdk.base.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.ThreadUtils;

public class UILogoutCallback implements ILogoutCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ILogoutCallback mCallback;

    public UILogoutCallback(ILogoutCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onResult(final boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35495).isSupported) {
            return;
        }
        // The null check runs on the calling thread, and when the wrapped callback is null nothing
        // is posted. Unlike UIGetDataCallback there is no cancel state, so every call is
        // forwarded.
        if (mCallback != null) {
            ThreadUtils.runOnUIThread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35496).isSupported) {
                        return;
                    }
                    mCallback.onResult(isSuccess);
                }
            });
        }
    }
}
