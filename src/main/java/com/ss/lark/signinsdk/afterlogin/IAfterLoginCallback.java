/*
 * Listener for the after-login flow: onStep names each stage as it happens, and onResult gives the
 * outcome with a Codes value.
 */
package com.ss.lark.signinsdk.afterlogin;

import android.support.annotation.Nullable;

import com.ss.lark.signinsdk.base.callback.ICallback;

public interface IAfterLoginCallback extends ICallback {
    void onStep(String step);

    void onResult(boolean success, @AfterLogin.Codes int code, @Nullable String msg);
}
