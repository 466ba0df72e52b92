package com.ss.lark.signinsdk.base.callback;

/**
 * A task or callback that can be abandoned; once canceled it stays canceled.
 */
public interface ICancelable {
    void cancel();

    boolean isCanceled();
}
