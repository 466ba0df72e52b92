package com.ss.android.lark.exception.entity;

import com.ss.android.lark.log.Log;

import java.util.concurrent.Callable;

/**
 * A Callable whose work is callImpl(). An exception thrown there is logged with the class that
 * threw it, then handed on to the caller.
 */
public abstract class ExceptionDetectorCallable implements Callable<Object> {
    private static final String TAG = "ExceptionDetector";

    public abstract Object callImpl() throws Exception;

    @Override
    public Object call() throws Exception {
        try {
            return callImpl();
        } catch (Exception e) {
            Log.e(TAG, getClass().getName() + " failed: " + e.getMessage(), e);
            throw e;
        }
    }
}
