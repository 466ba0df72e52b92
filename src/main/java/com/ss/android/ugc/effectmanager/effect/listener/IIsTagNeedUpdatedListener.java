/*
 * Callback with two outcomes: either an update is needed, or everything is up to date.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

public interface IIsTagNeedUpdatedListener {
    void onUpdateNeeded();
    void onUpToDate();
}
