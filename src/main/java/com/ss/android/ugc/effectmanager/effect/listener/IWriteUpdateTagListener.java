/*
 * Single-method callback invoked once an update tag has been written.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

public interface IWriteUpdateTagListener {
    void onWritten();
}
