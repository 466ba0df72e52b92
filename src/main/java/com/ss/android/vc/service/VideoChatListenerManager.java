/*
 * Keeps one list of listeners for each kind of host event (connection state, account, login
 * status, language) and fans each event out to its list. Listeners are added and removed by
 * object, and each handle method calls the listeners in the order they were added.
 */
package com.ss.android.vc.service;

import com.ss.android.vc.dependency.IAccountChangeListener;
import com.ss.android.vc.dependency.IConnStateListener;
import com.ss.android.vc.dependency.ILoginChangeDependency;
import com.ss.android.vc.dependency.IOnLanguageChangeListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The module's listeners on host events (connection, account, login, language). The host hands
 * each event to the matching handle method, which passes it to every listener added for it.
 */
public class VideoChatListenerManager {
    /**
     * Copy-on-write lists let a listener add or remove listeners while an event is being
     * delivered. The loop runs over the list as it was when delivery began, so a listener removed
     * mid-loop may still get that one event.
     */
    private final List<IConnStateListener> mConnStateListeners = new CopyOnWriteArrayList<>();
    private final List<IAccountChangeListener> mAccountChangeListeners = new CopyOnWriteArrayList<>();
    private final List<ILoginChangeDependency.ILoginChangeListener> mLoginChangeListeners = new CopyOnWriteArrayList<>();
    private final List<IOnLanguageChangeListener> mLanguageChangeListeners = new CopyOnWriteArrayList<>();

    public void addConnStateChange(IConnStateListener listener) {
        // Null and an already added listener, judged by equals, are ignored, so adding the same
        // listener twice still delivers each event to it once.
        if (listener != null && !mConnStateListeners.contains(listener)) {
            mConnStateListeners.add(listener);
        }
    }

    public void removeConnStateChange(IConnStateListener listener) {
        // Removing a listener that was never added does nothing.
        mConnStateListeners.remove(listener);
    }

    public void addAccountChange(IAccountChangeListener listener) {
        if (listener != null && !mAccountChangeListeners.contains(listener)) {
            mAccountChangeListeners.add(listener);
        }
    }

    public void removeAccountChange(IAccountChangeListener listener) {
        mAccountChangeListeners.remove(listener);
    }

    public void addLoginChange(ILoginChangeDependency.ILoginChangeListener listener) {
        if (listener != null && !mLoginChangeListeners.contains(listener)) {
            mLoginChangeListeners.add(listener);
        }
    }

    public void removeLoginChange(ILoginChangeDependency.ILoginChangeListener listener) {
        mLoginChangeListeners.remove(listener);
    }

    public void addLanguageChange(IOnLanguageChangeListener listener) {
        if (listener != null && !mLanguageChangeListeners.contains(listener)) {
            mLanguageChangeListeners.add(listener);
        }
    }

    public void removeLanguageChange(IOnLanguageChangeListener listener) {
        mLanguageChangeListeners.remove(listener);
    }

    public void handleConnStateChanged(boolean connected) {
        for (IConnStateListener listener : mConnStateListeners) {
            listener.onConnStateChanged(connected);
        }
    }

    public void handleAccountChange(String userId) {
        for (IAccountChangeListener listener : mAccountChangeListeners) {
            listener.onAccountChange(userId);
        }
    }

    public void handleLoginStatusChangedEvent(boolean isLogin) {
        for (ILoginChangeDependency.ILoginChangeListener listener : mLoginChangeListeners) {
            listener.onLoginStatusChangedEvent(isLogin);
        }
    }

    /**
     * Both locales are passed on as given, old first.
     */
    public void handleLanguageChange(Locale oldLocale, Locale newLocale) {
        for (IOnLanguageChangeListener listener : mLanguageChangeListeners) {
            listener.onLanguageChange(oldLocale, newLocale);
        }
    }
}
