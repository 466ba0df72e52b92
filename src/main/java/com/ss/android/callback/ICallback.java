package com.ss.android.callback;

/**
 * Marker for every callback that CallbackManager can wrap in a cancelable proxy.
 */
public interface ICallback {
}
