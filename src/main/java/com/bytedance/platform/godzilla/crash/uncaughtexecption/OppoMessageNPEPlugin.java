/*
 * Reports as handled a NullPointerException whose own stack trace passes through a class whose
 * name contains android.os.Message, and only when the device maker is OPPO.
 */
package com.bytedance.platform.godzilla.crash.uncaughtexecption;

import android.os.Build;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

/**
 * Swallows the NullPointerException that some OPPO system builds throw while recycling a Message;
 * enabled only on OPPO devices.
 */
public class OppoMessageNPEPlugin extends UncaughtExceptionPlugin {

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        return e instanceof NullPointerException && thrownFrom(e, "android.os.Message", null);
    }

    private static boolean thrownFrom(Throwable e, String className, String methodName) {
        for (StackTraceElement element : e.getStackTrace()) {
            // A substring test, so frames of android.os.MessageQueue match too; a null methodName
            // accepts any method.
            if (element.getClassName().contains(className)
                    && (methodName == null || element.getMethodName().equals(methodName))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        // Case-insensitive, so OPPO and oppo both enable it; any other maker leaves the plugin
        // disabled.
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public String getPluginName() {
        return "OppoMessageNPEPlugin";
    }
}
