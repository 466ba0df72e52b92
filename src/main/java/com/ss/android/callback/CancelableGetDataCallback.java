/*
 * Forwards at most one result to the wrapped IGetDataCallback. Whichever of onSuccess or onError
 * runs first forwards on the calling thread and then cancels, which nulls the wrapped callback so
 * any later result is dropped.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;

public class CancelableGetDataCallback<Data> extends CancelableCallback<IGetDataCallback<Data>> implements IGetDataCallback<Data> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(Data data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10485).isSupported && this.callback != null) {
            ((IGetDataCallback) this.callback).onSuccess(data);
            // Cancelling after forwarding, not before, keeps the reference valid for the call.
            cancel();
        }
    }

    @Override
    public void onError(@NonNull ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10486).isSupported && this.callback != null) {
            ((IGetDataCallback) this.callback).onError(errorResult);
            cancel();
        }
    }
}
