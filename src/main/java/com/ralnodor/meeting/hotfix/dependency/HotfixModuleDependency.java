/*
 * Holds the process-wide IDependency that the hotfix module reads for app identity, versions,
 * device id, HTTP client and flags; it stays null until setDependency runs.
 */
package com.ralnodor.meeting.hotfix.dependency;

import android.app.Application;

import okhttp3.OkHttpClient;

public class HotfixModuleDependency {

    public interface IDependency {
        Application getApplication();

        String getChannel();

        String getVersionCode();

        String getAppId();

        String getDeviceId();

        String getOsVersion();

        OkHttpClient getHttpClient();

        boolean isPatchDebug();

        boolean isHotfixEnabled();
    }

    /**
     * volatile, so a value set on one thread is visible to readers on other threads.
     */
    static volatile IDependency dependency;

    public static IDependency getDependency() {
        return dependency;
    }


    public static void setDependency(IDependency dependency) {
        HotfixModuleDependency.dependency = dependency;
    }


}
