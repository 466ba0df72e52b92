package com.ss.lark.signinsdk.base.callback;

/**
 * Marker for the sign-in SDK's callbacks; CancelableCallback wraps any of them.
 */
public interface ICallback {
}
