package com.ss.android.callback;

/**
 * Result of a request: the success value of type S. How an error of type E is told is up to the
 * sub-interface (IGetDataCallback: onError(ErrorResult)), so raw implementations that take the
 * success as an Object still meet it.
 */
public interface IRequestCallback<S, E> extends ICallback {
    void onSuccess(S s);
}
