/*
 * Moves every result to the main thread with no delay and keeps forwarding until cancelled. So the
 * wrapped callback may receive several onSuccess or onError calls.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;

public final class UIGetContinualDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(final Data data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10508).isSupported) {
            // UICallbackExecutor.post runs the runnable inline when already on the main thread, so
            // the result reaches the wrapped callback before onSuccess returns. From any other
            // thread it is queued.
            UICallbackExecutor.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // Checked when the runnable runs, so a queued result is discarded if cancel
                    // has run in the meantime.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510).isSupported && UIGetContinualDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIGetContinualDataCallback.this.callback).onSuccess(data);
                    }
                }
            });
        }
    }

    @Override
    public void onError(@NonNull final ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10509).isSupported) {
            // Same thread rule as onSuccess. Errors do not cancel, so later results still pass
            // through.
            UICallbackExecutor.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511).isSupported && UIGetContinualDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIGetContinualDataCallback.this.callback).onError(errorResult);
                    }
                }
            });
        }
    }
}
