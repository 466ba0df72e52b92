/*
 * Callback type whose single method receives one success flag.
 */
package com.ss.lark.signinsdk.base.callback;

public interface ILogoutCallback extends ICallback {

    void onResult(boolean isSuccess);
}
