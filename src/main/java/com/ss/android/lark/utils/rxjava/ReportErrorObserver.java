/*
 * Base Observer that leaves onNext to subclasses. onSubscribe and onComplete do nothing. onError
 * cannot be overridden: it logs the error, then calls error(), which by default does nothing.
 */
package com.ss.android.lark.utils.rxjava;

import com.ss.android.lark.log.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose errors are logged and then handed to error().
 */
public abstract class ReportErrorObserver<T> implements Observer<T> {
    private static final String TAG = "ReportErrorObserver";

    /**
     * The Disposable is not kept, so this observer cannot dispose its own subscription.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.e(TAG, "rx error", throwable);
        error(throwable);
    }

    public void error(Throwable throwable) {
    }
}
