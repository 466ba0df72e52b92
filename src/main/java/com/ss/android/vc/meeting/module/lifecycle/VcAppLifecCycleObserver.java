/*
 * Process-wide singleton that tracks whether the app is in the foreground and passes changes on to
 * registered observers. The HOLDER class creates the instance when inst() first touches it.
 * onAppLifecycleChanged compares the new state's foreground flag with the stored one and, only
 * when they differ, stores it and forwards the old and new states to each observer. setAppFront
 * writes the flag directly without notifying anyone. Registration and dispatch are synchronized on
 * the instance.
 */
package com.ss.android.vc.meeting.module.lifecycle;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类{@link VcAppLifecCycleObserver} 用于监听app 的生命周期状态
 */
public class VcAppLifecCycleObserver implements IVcLifecycleObserver {
    private static final String TAG = "VcAppLifecCycleObserver";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and is changed by setAppFront or by a differing onAppLifecycleChanged.
     */
    private boolean mIsAppFront = false;

    private VcAppLifecCycleObserver() {
    }

    /**
     * Holds no duplicates; insertion order is the order observers are called in.
     */
    private List<IVcLifecycleObserver> mObservers = new ArrayList<>();

    public static VcAppLifecCycleObserver inst() {
        return HOLDER.INSTANCE;
    }

    public static class HOLDER {
        static VcAppLifecCycleObserver INSTANCE = new VcAppLifecCycleObserver();

        private HOLDER() {
        }
    }

    public synchronized void addObserver(IVcLifecycleObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 29327).isSupported) {
            return;
        }
        // The contains check keeps duplicates out, so an observer added twice is still called once
        // per change.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeObserver(IVcLifecycleObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 29328).isSupported) {
            return;
        }
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    /**
     * Not synchronized and does not notify; after setAppFront(true), a following change whose
     * newState.isAppFront is true is treated as no change and is not dispatched.
     */
    public void setAppFront(boolean isAppFront) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAppFront ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 29329).isSupported) {
            return;
        }
        Logger.i(TAG, "setAppFront " + isAppFront);
        mIsAppFront = isAppFront;
    }

    public boolean isAppFront() {
        return mIsAppFront;
    }

    @Override
    public synchronized void onAppLifecycleChanged(@NonNull VcAppStateInfo oldState, @NonNull VcAppStateInfo newState) {
        if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 29330).isSupported) {
            return;
        }
        Logger.i(TAG, "onAppLifecycleChanged oldState " + oldState.isAppFront + " newState " + newState.isAppFront);
        // Only the foreground flag is compared, so a new top activity or process with the same
        // flag is not forwarded.
        if (newState.isAppFront != mIsAppFront) {
            mIsAppFront = newState.isAppFront;
            Logger.i(TAG, "onAppLifecycleChanged " + mIsAppFront);
            // Observers run while the lock is held and the list is being iterated, so a callback
            // must not add or remove observers.
            for (IVcLifecycleObserver observer : mObservers) {
                observer.onAppLifecycleChanged(oldState, newState);
            }
        }
    }
}
