/*
 * Called on the cache executor after the asynchronous cache init finishes.
 */
package com.ss.android.lark.webcache;

public interface InitCallback {
    void onInitFinished();
}
