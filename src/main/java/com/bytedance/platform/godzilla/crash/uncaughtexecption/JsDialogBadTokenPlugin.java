/*
 * Reports as handled a WindowManager.BadTokenException whose stack trace has a frame of a class
 * whose name contains JsDialogHelper; only the thrown exception's own frames are checked, not its
 * causes.
 */
package com.bytedance.platform.godzilla.crash.uncaughtexecption;

import android.view.WindowManager;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

/**
 * Swallows the BadTokenException of a web page's JS dialog shown after its activity went away.
 */
public class JsDialogBadTokenPlugin extends UncaughtExceptionPlugin {

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        return e instanceof WindowManager.BadTokenException && thrownFrom(e, "JsDialogHelper", null);
    }

    private static boolean thrownFrom(Throwable e, String className, String methodName) {
        for (StackTraceElement element : e.getStackTrace()) {
            // Class names are matched by substring and method names exactly; a null methodName
            // accepts any method of the matching class.
            if (element.getClassName().contains(className)
                    && (methodName == null || element.getMethodName().equals(methodName))) {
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
        return "JsDialogBadTokenPlugin";
    }
}
