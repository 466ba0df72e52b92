/*
 * Lifecycle observer that acts when its owner reaches ON_DESTROY. It cancels the held
 * CancelableGetDataCallback so that callback forwards no more results, then unregisters itself
 * from the owner's lifecycle.
 */
package com.ss.android.callback;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LifecycleCallbackManager implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private CancelableGetDataCallback callback;

    /**
     * Private, so instances can only be made from within this class.
     */
    private LifecycleCallbackManager() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner) {
        if (!PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 10493).isSupported) {
            if (this.callback != null) {
                this.callback.cancel();
                this.callback = null;
            }
            // Removing the observer after the destroy event means that lifecycle never calls this
            // object again.
            owner.getLifecycle().removeObserver(this);
        }
    }
}
