/*
 * Both results are posted through UICallbackExecutor, and the wrapped callback is read only when
 * the posted task runs, not when the result arrives. A wrapped callback gets the result and the
 * wrapper is then cancelled. Without one, the protected hooks run unless the wrapper was
 * cancelled.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.ss.android.callback.Entity.ErrorResult;

/**
 * Delivers one result on the main thread, then cancels itself; cancelling earlier drops the
 * delivery.
 */
public class UIGetDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {

    /**
     * For subclasses that handle results through onSuccessed and onErrored instead of a wrapped
     * callback.
     */
    public UIGetDataCallback() {
    }

    public UIGetDataCallback(IGetDataCallback<Data> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(final Data data) {
        UICallbackExecutor.post(new Runnable() {
            @Override
            public void run() {
                IGetDataCallback<Data> target = UIGetDataCallback.this.callback;
                if (target != null) {
                    target.onSuccess(data);
                    // Cancels after delivering, so the wrapper is spent once one result has gone
                    // through.
                    UIGetDataCallback.this.cancel();
                } else if (!isCanceled()) {
                    onSuccessed(data);
                }
            }
        });
    }

    @Override
    public void onError(@NonNull final ErrorResult errorResult) {
        UICallbackExecutor.post(new Runnable() {
            @Override
            public void run() {
                IGetDataCallback<Data> target = UIGetDataCallback.this.callback;
                if (target != null) {
                    target.onError(errorResult);
                    UIGetDataCallback.this.cancel();
                } else if (!isCanceled()) {
                    onErrored(errorResult);
                }
            }
        });
    }

    /**
     * Called on the main thread when no callback was wrapped (a subclass that handles the result
     * itself).
     */
    protected void onSuccessed(Data data) {
    }

    /**
     * Does nothing by default; called on the main thread in the same case as onSuccessed.
     */
    protected void onErrored(ErrorResult errorResult) {
    }
}
