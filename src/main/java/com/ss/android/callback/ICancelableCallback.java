package com.ss.android.callback;

/**
 * A callback that its owner can cancel; CallbackManager keeps these and cancels them all at once.
 */
public interface ICancelableCallback extends ICallback, ICancelable {
}
