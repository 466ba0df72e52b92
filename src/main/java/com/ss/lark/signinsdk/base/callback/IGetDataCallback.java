package com.ss.lark.signinsdk.base.callback;

/**
 * Receives the result of an asynchronous call: the data, or an ErrorResult.
 */
public interface IGetDataCallback<T> extends ICallback {
    void onSuccess(T data);

    void onError(ErrorResult errorResult);
}
