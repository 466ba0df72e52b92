/*
 * Single-method callback invoked once a tag has been updated.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

public interface IUpdateTagListener {
    void onUpdated();
}
