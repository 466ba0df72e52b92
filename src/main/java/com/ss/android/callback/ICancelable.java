/*
 * Something its owner can cancel and later ask whether that happened.
 */
package com.ss.android.callback;

public interface ICancelable {
    void cancel();

    boolean isCanceled();
}
