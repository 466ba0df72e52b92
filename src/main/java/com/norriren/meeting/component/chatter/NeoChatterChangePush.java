/*
 * Process-wide singleton that hands changes of the current user's chatter and name to registered
 * listeners. Each push posts one task to the main thread, and that task walks the listener set, so
 * callers may push from any thread. The set is copy-on-write, so registering or removing a
 * listener while a delivery is running does not disturb the loop in progress. addListener,
 * removeListener and onChatterChanged are aliases that route through the same paths as the other
 * methods.
 */
package com.norriren.meeting.component.chatter;

import com.ss.android.lark.chat.entity.chatter.Chatter;

import com.ss.android.thread.ThreadUtils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands changes of the current user's chatter and name to every registered listener, on the main
 * thread (the listeners show them).
 */
public class NeoChatterChangePush {
    /**
     * Copy-on-write set: adding a listener twice keeps one entry, and each loop iterates a
     * snapshot, so a listener may unregister itself from inside its callback.
     */
    private final CopyOnWriteArraySet<IPushChatterChangeListener> listeners = new CopyOnWriteArraySet<>();

    private static class Holder {
        static final NeoChatterChangePush INSTANCE = new NeoChatterChangePush();
    }

    public static NeoChatterChangePush getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null is dropped here because the set would otherwise hold it and the delivery loops would
     * call a method on it.
     */
    public void registerListener(IPushChatterChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(IPushChatterChangeListener listener) {
        listeners.remove(listener);
    }

    public void addListener(IPushChatterChangeListener listener) {
        registerListener(listener);
    }

    public void removeListener(IPushChatterChangeListener listener) {
        unregisterListener(listener);
    }

    public void pushChatterChanged(Chatter chatter) {
        // The set is read inside the task, not when this method is called, so a listener
        // registered before the task runs on the main thread also receives this push.
        ThreadUtils.runOnMainThread(() -> {
            for (IPushChatterChangeListener listener : listeners) {
                listener.onPushMineChatterChanged(chatter);
            }
        });
    }

    public void onChatterChanged(Chatter chatter) {
        pushChatterChanged(chatter);
    }

    public void pushName(String name) {
        ThreadUtils.runOnMainThread(() -> {
            for (IPushChatterChangeListener listener : listeners) {
                listener.onPushMineNameChanged(name);
            }
        });
    }
}
