/*
 * Uncaught-exception handler, enabled only below API 21, that for a RuntimeException whose message
 * contains "Error during detachFromGLContext" walks the view trees of the activities at indices 0
 * and 1 looking for TextureViews. handleException always returns false, so the exception is always
 * reported as unhandled.
 */
package com.bytedance.platform.godzilla.debug;

import android.os.Build;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

public class NoSetSurfaceDebugPlugin extends UncaughtExceptionPlugin {

    private boolean fixGlContextError(Thread t, Throwable e) {
        // Needs a non-null thread and message; the lists TreeViewUtil returns are discarded.
        if (t != null && (e instanceof RuntimeException) && e.getMessage() != null
                && e.getMessage().contains("Error during detachFromGLContext")) {
            // walks the view trees of activities 0 and 1, logging every view on the way
            TreeViewUtil.findTextureViewsInActivity(0);
            TreeViewUtil.findTextureViewsInActivity(1);
        }
        return false;
    }

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        if (fixGlContextError(t, e)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public String getPluginName() {
        return "NoSetSurfaceDebugPlugin";
    }
}
