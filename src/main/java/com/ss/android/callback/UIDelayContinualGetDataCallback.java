/*
 * Delivers results to the wrapped callback on the main thread, but no earlier than delayMillis
 * after this object was constructed. It does not cancel itself after delivery, so it forwards any
 * number of onSuccess and onError results until cancel clears the wrapped callback.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;

public class UIDelayContinualGetDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int delayMillis;
    private long startTime;

    public UIDelayContinualGetDataCallback(IGetDataCallback<Data> callback, int delayMillis) {
        super(callback);
        this.delayMillis = delayMillis;
        // Start of the minimum-delay window. It is measured from construction, not from when a
        // result arrives.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(final Data data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10500).isSupported) {
            // The remaining wait is delayMillis minus the time since construction, floored at
            // zero. With delayMillis 500 and a result 200 ms in, it waits 300 ms. A result at 700
            // ms gives max(500 - 700, 0) = 0 and is queued with no delay.
            UICallbackExecutor.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // The null check happens when the runnable runs, not when it is posted. So a
                    // result still queued when cancel runs is dropped.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10502).isSupported && UIDelayContinualGetDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIDelayContinualGetDataCallback.this.callback).onSuccess(data);
                    }
                }
            }, Math.max(this.delayMillis - (System.currentTimeMillis() - this.startTime), 0));
        }
    }

    @Override
    public void onError(@NonNull final ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10501).isSupported) {
            UICallbackExecutor.postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // Errors do not cancel either, so a later onSuccess or onError still reaches
                    // the wrapped callback.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10503).isSupported && UIDelayContinualGetDataCallback.this.callback != null) {
                        ((IGetDataCallback) UIDelayContinualGetDataCallback.this.callback).onError(errorResult);
                    }
                }
            }, Math.max(this.delayMillis - (System.currentTimeMillis() - this.startTime), 0));
        }
    }
}
