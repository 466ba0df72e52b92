/*
 * Keeps a singleton snapshot of whether the app is in front and which activity is on top. The
 * snapshot is driven by activity callbacks: started and stopped move a counter of started
 * activities, started and resumed record the top activity, and each of these three rebuilds an
 * AppStateInfo. Observers are told, with the old and new state, only when the front flag or the
 * top activity's class name differs from the previous snapshot. Destroyed only clears the top
 * reference and tells no one. Config supplies an optional resolver that appends a process suffix
 * to the package name.
 */
package com.norriren.meeting.integrator.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground and which activity is on top, from the activity
 * callbacks that LifecycleHandler feeds it, and tells listeners each time that state changes.
 */
public class AppLifecycle {
    /** getAppState values. */
    public static final int STATE_BACKGROUND = 0;
    public static final int STATE_FOREGROUND = 1;

    private static final AppLifecycle INSTANCE = new AppLifecycle();

    /**
     * Copy-on-write, so an observer may remove itself during onAppLifecycleChanged without
     * breaking the dispatch loop.
     */
    private final List<ILifecycleObserver> observers = new CopyOnWriteArrayList<>();
    private Config config;
    /**
     * Held weakly, so get() can return null once the activity has been collected, even without a
     * destroyed callback.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Count of activities started and not yet stopped; the app counts as in front while this is
     * above 0.
     */
    private int startedCount;
    /**
     * Starts in the background with no top activity, so the first started activity always produces
     * a change notification.
     */
    private AppStateInfo state = new AppStateInfo(null, null, false, false);

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    /**
     * Without init, or with a Config that has no resolver, processName returns the bare package
     * name.
     */
    public void init(Config config) {
        this.config = config;
    }

    public interface ILifecycleObserver {
        void onAppLifecycleChanged(@NonNull AppStateInfo oldState, @NonNull AppStateInfo newState);
    }

    public void addAppStateListener(ILifecycleObserver observer) {
        // Duplicates are rejected, so each observer is told once per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeAppStateListener(ILifecycleObserver observer) {
        observers.remove(observer);
    }

    public boolean isAppFront() {
        return state.isFront;
    }

    public int getAppState() {
        return isAppFront() ? STATE_FOREGROUND : STATE_BACKGROUND;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    void onActivityStarted(Activity activity) {
        // Example: A is started (count 1), then B is started (count 2), then A is stopped (count
        // 1). The app stays in front throughout, and only B's start notifies, because the top name
        // changed from A to B.
        startedCount++;
        topActivity = new WeakReference<>(activity);
        update();
    }

    void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        update();
    }

    void onActivityStopped(Activity activity) {
        // Keeps the count from going negative when a stop arrives without a matching start.
        if (startedCount > 0) {
            startedCount--;
        }
        update();
    }

    void onActivityDestroyed(Activity activity) {
        // Compared by identity, so this clears only when the destroyed activity is still the
        // recorded top. No update runs here, so the snapshot keeps the old top name until the next
        // start, resume or stop.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }

    private void update() {
        boolean front = startedCount > 0;
        Activity top = topActivity.get();
        String topName = top == null ? null : top.getClass().getName();
        // In the background the process is left null. In front it is the top activity's package
        // name, plus ":suffix" when a suffix is resolved.
        String process = front ? processName(top) : null;
        AppStateInfo old = state;
        // Both front flags receive the same value here.
        AppStateInfo now = new AppStateInfo(process, topName, front, front);
        // The process name and timestamp are left out of the comparison, so a change in the
        // process name alone notifies no one.
        if (old.isFront == now.isFront && equals(old.getTopActivity(), now.getTopActivity())) {
            return;
        }
        // The state is replaced before observers run, so isAppFront called from inside a callback
        // already returns the new value.
        state = now;
        for (ILifecycleObserver observer : observers) {
            observer.onAppLifecycleChanged(old, now);
        }
    }

    private String processName(Context context) {
        if (context == null) {
            return null;
        }
        String suffix = config == null || config.processSuffixResolver == null
                ? null : config.processSuffixResolver.resolve(context);
        String name = context.getPackageName();
        // For example, package "pkg" with suffix "push" gives "pkg:push", and a null or empty
        // suffix gives "pkg".
        return suffix == null || suffix.isEmpty() ? name : name + ":" + suffix;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The app state at one moment: the process and activity on top, whether the app is in front
     * and whether this process is.
     */
    public static class AppStateInfo {
        public final String topProcess;
        private final String topActivity;
        public final boolean isFront;
        public final boolean isProcessFront;
        /**
         * Taken when the snapshot is built, from the monotonic clock, so changes to the wall clock
         * do not affect it.
         */
        public final long timestamp = SystemClock.elapsedRealtime();

        public AppStateInfo(String topProcess, String topActivity, boolean isFront, boolean isProcessFront) {
            this.topProcess = topProcess;
            this.topActivity = topActivity;
            this.isFront = isFront;
            this.isProcessFront = isProcessFront;
        }

        public String getTopActivity() {
            return topActivity;
        }

        @Override
        public String toString() {
            return "topProcess: " + topProcess + ", topActivity: " + topActivity + ", front: " + isFront;
        }
    }

    public interface IProcessSuffixResolver {
        String resolve(Context context);
    }

    public static class Config {
        final Context context;
        final IProcessSuffixResolver processSuffixResolver;

        Config(Builder builder) {
            this.context = builder.context;
            this.processSuffixResolver = builder.processSuffixResolver;
        }

        public static class Builder {
            private final Context context;
            private IProcessSuffixResolver processSuffixResolver;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder processSuffixResolver(IProcessSuffixResolver resolver) {
                this.processSuffixResolver = resolver;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
