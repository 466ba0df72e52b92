/*
 * Keeps the app's foreground flag, started flag and current activity in one process-wide instance,
 * created when HOLDER is first touched. setForeground compares the new value with the stored one
 * and calls each registered listener only on a real change, before it stores the value. Listeners
 * live in a CopyOnWriteArrayList, so registering one during notification does not disturb the loop
 * already running.
 */
package com.ss.android.lark.appstate.service.impl;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appstate.service.IAppLifeRecorder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifeRecorder implements IAppLifeRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppLifeRecorder getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11368);
        if (proxyResult.isSupported) {
            return (AppLifeRecorder) proxyResult.result;
        }
        return HOLDER.instance;
    }

    private boolean started = false;
    private boolean foreground = false;
    /**
     * Strong reference to the last activity set, null included; activityRef keeps the last
     * non-null one weakly.
     */
    private Activity activity;
    private WeakReference<Activity> activityRef;

    private List<OnAppStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AppLifeRecorder instance = new AppLifeRecorder();

        private HOLDER() {
        }
    }

    @Override
    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public void setForeground(boolean foreground) {
        if (PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11369).isSupported) {
            return;
        }

        // Listeners run before the field is updated, so isForeground still returns the old value
        // inside their callbacks. Example: with false stored, setting true notifies each listener
        // with true; setting true again notifies no one.
        if (this.foreground != foreground) {
            for (OnAppStateChangeListener listener : listeners) {
                listener.onForegroundChanged(foreground);
            }
        }
        this.foreground = foreground;
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11370).isSupported) {
            return;
        }

        this.activity = activity;
        // A null activity clears the strong reference but leaves the weak one on the previous
        // activity, so getWeakActivity can still return it until it is collected.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public Activity getWeakActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11371);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public void addOnAppStateChangeListener(OnAppStateChangeListener onAppStateChangeListener) {
        if (PatchProxy.proxy(new Object[]{onAppStateChangeListener}, this, changeQuickRedirect, false, 11372).isSupported) {
            return;
        }

        // A listener already present, by equals, is not added again, so each change reaches it
        // once.
        if (listeners.contains(onAppStateChangeListener)) {
            return;
        }
        listeners.add(onAppStateChangeListener);
    }

}
