/*
 * Passes success or error results to a wrapped IGetDataCallback on the main thread, and passes on
 * at most one result. Each result is posted through RxScheduledExecutor. When the posted task
 * runs, it skips delivery if the wrapper was cancelled in the meantime; otherwise it delivers the
 * result and then cancels the wrapper, so any later result is dropped.
 */
package com.ss.lark.signinsdk.base.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

public class UIGetDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With the no-argument constructor, callback stays null unless it is set later. Results are
     * then swallowed, but the wrapper still cancels itself.
     */
    public UIGetDataCallback(){

    }
    public UIGetDataCallback(IGetDataCallback<Data> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(final Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35491).isSupported) {
            return;
        }
        RxScheduledExecutor.runOnMainThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35493).isSupported) {
                    return;
                }
                // isCanceled, callback and cancel here belong to the outer UIGetDataCallback, so a
                // cancel made after posting but before this runs stops the delivery.
                if (!isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    // Cancelling after the first delivery makes it the only result passed on; for
                    // example, an onError that arrives after onSuccess is ignored.
                    cancel();
                }
            }
        });
    }

    @Override
    public void onError(final ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 35492).isSupported) {
            return;
        }
        RxScheduledExecutor.runOnMainThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35494).isSupported) {
                    return;
                }
                if (!isCanceled()) {
                    if (callback != null) {
                        callback.onError(errorResult);
                    }
                    cancel();
                }
            }
        });
    }
}
