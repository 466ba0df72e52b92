/*
 * Callback that receives a successful result of type S; E names the error type.
 */
package com.ss.android.lark.http.model.http;

public interface IRequestCallback<S, E> {
    void onSuccess(S s);
}
