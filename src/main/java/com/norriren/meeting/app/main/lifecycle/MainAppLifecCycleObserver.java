/*
 * Keeps one process-wide foreground flag and forwards app lifecycle changes to registered
 * observers only when the new state's appFront differs from that flag. setAppFront overwrites the
 * flag without notifying anyone, so a later change to that same value is dropped. Registration and
 * dispatch synchronize on the singleton; setAppFront does not.
 */
package com.norriren.meeting.app.main.lifecycle;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainAppLifecCycleObserver implements IMainLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder builds the single instance the first time getInstance() touches it.
     */
    public static class HOLDER {
        static MainAppLifecCycleObserver instance = new MainAppLifecCycleObserver();

        private HOLDER() {}
    }
    private boolean appFront = false;

    private List<IMainLifecycleObserver> observers = new ArrayList<>();

    private MainAppLifecCycleObserver() {}

    public static MainAppLifecCycleObserver getInstance() {
        return HOLDER.instance;
    }

    public synchronized void addObserver(IMainLifecycleObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 8116).isSupported) {
            return;
        }
        // Duplicates are ignored, so each observer is notified at most once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(IMainLifecycleObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 8117).isSupported) {
            return;
        }
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public void setAppFront(boolean appFront) {
        if (PatchProxy.proxy(new Object[]{new Byte(appFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8118).isSupported) {
            return;
        }
        Logger.i("MainAppLifecCycleObserver", "setAppFront " + appFront);
        this.appFront = appFront;
    }

    @Override
    public synchronized void onAppLifecycleChanged(@NonNull MainAppStateInfo oldState, @NonNull MainAppStateInfo newState) {
        if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 8119).isSupported) {
            return;
        }
        Logger.i("MainAppLifecCycleObserver", "onAppLifecycleChanged oldState " + oldState.appFront + " newState " + newState.appFront);
        // Example: the stored flag is false and newState.appFront is true, so the flag becomes
        // true and every observer gets both states. A repeated call with true notifies no one.
        if (newState.appFront != appFront) {
            appFront = newState.appFront;
            Logger.i("MainAppLifecCycleObserver", "onAppLifecycleChanged " + appFront);
            // Observers run in registration order while the lock is held. Adding or removing one
            // from inside a callback changes the list mid-iteration and can throw
            // ConcurrentModificationException.
            for (IMainLifecycleObserver observer : observers) {
                observer.onAppLifecycleChanged(oldState, newState);
            }
        }
    }
}
