package com.ss.android.lark.utils.rxjava;

import com.ss.android.lark.log.Log;

import io.reactivex.functions.Consumer;

/**
 * An error consumer for subscribe(onNext, onError): the error is logged, then handed to error().
 */
public abstract class ReportErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ReportErrorConsumer";

    @Override
    public final void accept(Throwable throwable) throws Exception {
        Log.e(TAG, "rx error", throwable);
        error(throwable);
    }

    public abstract void error(Throwable throwable) throws Exception;
}
