/*
 * Holds a callback that can be switched off: cancel marks the wrapper cancelled and drops the
 * reference, and subclasses check isCanceled before they deliver anything.
 */
package com.ss.lark.signinsdk.base.callback;

import com.meituan.robust.ChangeQuickRedirect;

public class CancelableCallback<T extends ICallback> implements ICancelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isCanceled = false;
    /**
     * Public and set to null by cancel, so any reader has to null-check it.
     */
    public T callback;
    public CancelableCallback(){
    }
    public CancelableCallback(T callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        this.isCanceled = true;
        callback = null;
    }

    @Override
    public boolean isCanceled() {
        return isCanceled;
    }
}
