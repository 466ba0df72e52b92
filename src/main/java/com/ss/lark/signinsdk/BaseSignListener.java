/*
 * Keeps a list of after-login callbacks and passes sign-in progress and outcomes on to them.
 * addCallback wraps each callback in UIAfterLoginCallback, which posts every notification to the
 * main thread and drops it once canceled. Equality on the wrapped callback stops the same callback
 * from being registered twice. dispatchStep notifies without removing; dispatchSuccess and
 * dispatchError deliver a final result and empty the list; removeCanceledCallbacks prunes canceled
 * entries early. All list access holds mCallbackLock, and callbacks run on a copy outside the
 * lock.
 */
package com.ss.lark.signinsdk;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.base.callback.CancelableCallback;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public abstract class BaseSignListener implements ISignInManager.ISigninListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only UIAfterLoginCallback wrappers, since addCallback is the only method that adds to
     * it; guarded by mCallbackLock.
     */
    private List<IAfterLoginCallback> mCallbacks = new ArrayList<>();
    private final Object mCallbackLock = new Object();

    public void dispatchSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35290).isSupported) {
            return;
        }
        List<IAfterLoginCallback> callbacks;
        synchronized (mCallbackLock) {
            // Copying and clearing together under the lock means one dispatch reaches each
            // registered callback once, even if dispatchError runs at the same time. The callbacks
            // then run outside the lock, where they can call addCallback without blocking.
            callbacks = new ArrayList<>(this.mCallbacks);
            this.mCallbacks.clear();
        }
        for (IAfterLoginCallback callback : callbacks) {
            // Success is always reported as (true, 0, "ok").
            callback.onResult(true, 0, "ok");
        }
    }

    public void dispatchError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 35291).isSupported) {
            return;
        }
        List<IAfterLoginCallback> callbacks;
        synchronized (mCallbackLock) {
            callbacks = new ArrayList<>(this.mCallbacks);
            this.mCallbacks.clear();
        }
        for (IAfterLoginCallback callback : callbacks) {
            // Same snapshot-and-clear as dispatchSuccess; the caller's code and message pass
            // through unchanged.
            callback.onResult(false, errorCode, errorMsg);
        }
    }

    public void removeCanceledCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35292).isSupported) {
            return;
        }
        synchronized (mCallbackLock) {
            ListIterator<IAfterLoginCallback> iterator = mCallbacks.listIterator();
            while (iterator.hasNext()) {
                IAfterLoginCallback callback = iterator.next();
                IAfterLoginCallback realCb = callback;
                // Cancellation state belongs to the caller's callback, so the wrapper is unwrapped
                // before the ICancelable check. The wrapper itself still receives the result.
                if (callback instanceof UIAfterLoginCallback) {
                    realCb = ((UIAfterLoginCallback) callback).getCallback();
                }
                if (realCb instanceof ICancelable) {
                    if (((ICancelable) realCb).isCanceled()) {
                        // Canceled entries get (false, 402, "canceled") through the wrapper before
                        // removal. The iterator's own remove is used because removing from the
                        // list directly during iteration would throw
                        // ConcurrentModificationException.
                        callback.onResult(false, 402, "canceled");
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void dispatchStep(final String step) {
        if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 35293).isSupported) {
            return;
        }
        Log.i("BaseSignListener", "dispatchStep " + step);
        List<IAfterLoginCallback> callbacks;
        synchronized (mCallbackLock) {
            // Copied but not cleared: steps are progress updates, so the same callbacks stay
            // registered for later steps and for the final result.
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (IAfterLoginCallback callback : callbacks) {
            callback.onStep(step);
        }
    }

    public void addCallback(IAfterLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 35294).isSupported) {
            return;
        }
        synchronized (mCallbackLock) {
            if (callback != null) {
                // Wrapping before contains makes the duplicate check use
                // UIAfterLoginCallback.equals, which compares wrapped callbacks, so adding
                // callback X twice leaves one entry. A null callback is ignored.
                final UIAfterLoginCallback uICallback = new UIAfterLoginCallback(callback);
                if (!mCallbacks.contains(uICallback)) {
                    mCallbacks.add(uICallback);
                }
            }
        }
    }

    /**
     * Wrapper that forwards each notification, on the main thread, to the callback held by
     * CancelableCallback.
     */
    public class UIAfterLoginCallback extends CancelableCallback<IAfterLoginCallback> implements IAfterLoginCallback {
        public ChangeQuickRedirect changeQuickRedirect;

        public UIAfterLoginCallback(IAfterLoginCallback callback) {
            super(callback);
        }

        @Override
        public void onStep(final String step) {
            if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 35295).isSupported) {
                return;
            }
            RxScheduledExecutor.runOnMainThread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35298).isSupported) {
                        return;
                    }
                    // Checked when the posted task runs, not when it was posted, so a cancel that
                    // happens in between stops delivery.
                    if (!isCanceled() && callback != null) {
                        UIAfterLoginCallback.this.callback.onStep(step);
                    }
                }
            });
        }

        @Override
        public void onResult(final boolean success, final int code, @Nullable final String msg) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(code), msg}, this, changeQuickRedirect, false, 35296).isSupported) {
                return;
            }
            RxScheduledExecutor.runOnMainThread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35299).isSupported) {
                        return;
                    }
                    if (!isCanceled() && callback != null) {
                        UIAfterLoginCallback.this.callback.onResult(success, code, msg);
                    }
                }
            });
        }


        @Override
        public boolean equals(@Nullable Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 35297);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Equal to another wrapper around the same callback, or to a bare callback equal to
            // the wrapped one.
            if (o instanceof UIAfterLoginCallback) {
                UIAfterLoginCallback that = (UIAfterLoginCallback) o;
                return Objects.equals(that.callback, callback);
            } else if (o instanceof IAfterLoginCallback) {
                return Objects.equals(o, callback);
            }
            return false;
        }

        /**
         * Used by removeCanceledCallbacks to reach the caller's callback for its cancel state.
         */
        IAfterLoginCallback getCallback() {
            return callback;
        }
    }
}
