/*
 * Callback with argument-free success and error signals, extending ICallback.
 */
package com.ss.lark.signinsdk.util;

import com.ss.lark.signinsdk.base.callback.ICallback;

public interface IGetPermissionCallback extends ICallback {
    void onError();

    void onSuccess();
}
