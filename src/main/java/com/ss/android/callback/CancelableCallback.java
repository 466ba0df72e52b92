/*
 * Base for callbacks that wrap another callback. Once cancel runs, the wrapped callback is gone
 * for good, and subclasses test that field for null before forwarding.
 */
package com.ss.android.callback;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class CancelableCallback<T extends ICallback> implements ICancelableCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T callback;
    private boolean isCanceled = false;

    public CancelableCallback() {
    }

    public CancelableCallback(T callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        this.isCanceled = true;
        // Dropping the reference is what stops subclasses from forwarding, and it releases this
        // object's hold on the wrapped callback.
        this.callback = null;
    }

    @Override
    public boolean isCanceled() {
        return this.isCanceled;
    }
}
