package com.ss.android.lark.utils.rxjava;

import com.ss.android.lark.log.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: errors that no subscriber can receive are logged instead of
 * being thrown to the thread.
 */
public class UnCaughtErrorHandler implements Consumer<Throwable> {
    private static final String TAG = "UnCaughtErrorHandler";
    private static final UnCaughtErrorHandler INSTANCE = new UnCaughtErrorHandler();

    public static UnCaughtErrorHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e(TAG, "undeliverable rx error", throwable);
    }
}
