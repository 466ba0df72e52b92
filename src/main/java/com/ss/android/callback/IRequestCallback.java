package com.ss.android.callback;

/**
 * Result of a request: the success value of type S, or an error of type E.
 */
public interface IRequestCallback<S, E> extends ICallback {
    void onSuccess(S s);

    void onError(E e);
}
