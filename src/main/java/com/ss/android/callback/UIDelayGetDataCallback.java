/*
 * Delivers one result to the wrapped callback on the main thread, no earlier than delayMillis
 * after construction, then cancels itself so later results are dropped.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;

public class UIDelayGetDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int delayMillis;
    private long startTime;

    public UIDelayGetDataCallback(IGetDataCallback<Data> callback, int delayMillis) {
        super(callback);
        this.delayMillis = delayMillis;
        // The delay is counted from here, so time spent waiting for the result counts toward
        // delayMillis.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(final Data data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10504).isSupported) {
            // The wait is max(delayMillis - elapsed, 0). With delayMillis 1000, a result at 400 ms
            // waits 600 ms. A result at 1500 ms gives max(1000 - 1500, 0) = 0 and is queued at
            // once.
            UICallbackExecutor.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // onSuccess and onError post without checking anything first, so if both
                    // arrive, both runnables are queued. Whichever runs first delivers and
                    // cancels, and the other finds callback null and does nothing.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506).isSupported && UIDelayGetDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIDelayGetDataCallback.this.callback).onSuccess(data);
                        // Cancelling here, after delivery, rather than when posting keeps the
                        // callback available until the runnable runs.
                        UIDelayGetDataCallback.this.cancel();
                    }
                }
            }, Math.max(this.delayMillis - (System.currentTimeMillis() - this.startTime), 0));
        }
    }

    @Override
    public void onError(@NonNull final ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10505).isSupported) {
            UICallbackExecutor.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10507).isSupported && UIDelayGetDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIDelayGetDataCallback.this.callback).onError(errorResult);
                        UIDelayGetDataCallback.this.cancel();
                    }
                }
            }, Math.max(this.delayMillis - (System.currentTimeMillis() - this.startTime), 0));
        }
    }
}
