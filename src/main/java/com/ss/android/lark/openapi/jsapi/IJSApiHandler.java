/*
 * Handles one JS API call with its typed parameter, replying through the callback.
 */
package com.ss.android.lark.openapi.jsapi;

import com.ss.android.lark.jsbridge.CallBackFunction;

public interface IJSApiHandler<T> {
    void handle(T param, CallBackFunction function);
}
