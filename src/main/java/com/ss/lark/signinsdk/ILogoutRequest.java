/*
 * Logout call that delivers its response of type T through the given BaseRequestCallback.
 */
package com.ss.lark.signinsdk;

import com.ss.android.lark.http.model.http.BaseRequestCallback;

public interface ILogoutRequest<T>{
    void request(BaseRequestCallback<T> requestCallback);
}
