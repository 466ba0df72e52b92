/*
 * Holds the main module's launcher and its dependency, plus an event stream shared across the
 * process. Each constructor call overwrites the static dependency, so getDependency returns the
 * one from the most recent construction. postEvent publishes to one static LiveData that every
 * instance exposes through getEventLiveData.
 */
package com.norriren.meeting.app.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norriren.meeting.app.main.app.IMainLauncher;
import com.norriren.meeting.app.main.app.MainLauncher;
import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and volatile so that getDependency sees the latest value from any thread. It stays
     * null until the first MainModule is constructed.
     */
    private static volatile IMainModuleDependency dependency;

    private static MutableLiveData<String> eventLiveData = new MutableLiveData<>();

    private IMainLauncher launcher;

    public IMainLauncher getLauncher() {
        return this.launcher;
    }

    public MainModule(IMainModuleDependency dependency) {
        MainModule.dependency = dependency;
        this.launcher = new MainLauncher();
    }

    public static void postEvent(String value) {
        if (!PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 7531).isSupported) {
            // postValue may be called from any thread. Observers receive the value later on the
            // main thread, and quick successive posts can collapse so that only the last one is
            // delivered.
            eventLiveData.postValue(value);
        }
    }

    public static IMainModuleDependency getDependency() {
        return dependency;
    }

    public LiveData<String> getEventLiveData() {
        return eventLiveData;
    }
}
