package com.bytedance.platform.godzilla.crash;

import android.os.DeadObjectException;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

/**
 * Swallows the crash of reading shared preferences while the system service behind it died
 * (a DeadObjectException in the cause chain, thrown under a SharedPreferences call).
 */
public class SpFetcherDeadObjectPlugin extends UncaughtExceptionPlugin {

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        boolean deadObject = false;
        for (Throwable c = e; c != null && !deadObject; c = c.getCause()) {
            deadObject = c instanceof DeadObjectException;
        }
        if (!deadObject) {
            return false;
        }
        for (StackTraceElement element : e.getStackTrace()) {
            if (element.getClassName().contains("SharedPreferences")
                    || element.getMethodName().equals("getSharedPreferences")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPluginName() {
        return "SpFetcherDeadObjectPlugin";
    }
}
