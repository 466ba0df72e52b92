/*
 * Keeps a list of catchers filled by the constructor and asks them, in list order, about each
 * uncaught exception; the exception counts as handled as soon as one enabled catcher takes it.
 */
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.crash.boostcrash.api.fileProviderInstalledFailed.ExceptionCatcher;
import com.bytedance.platform.godzilla.crash.boostcrash.impl.providerInstalledFailed.ProviderClassNotFoundException;
import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Swallows the failures of installing a content provider that its catchers recognize.
 */
public class ProviderInstalledFailedPlugin extends UncaughtExceptionPlugin {
    /**
     * Holds one catcher, a ProviderClassNotFoundException instance added by the constructor; the
     * list order is the order in which catchers are asked.
     */
    private final List<ExceptionCatcher> catchers = new ArrayList<>();

    public ProviderInstalledFailedPlugin() {
        catchers.add(new ProviderClassNotFoundException());
    }

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        for (ExceptionCatcher catcher : catchers) {
            if (catcher.isEnabled() && catcher.catchException(null, e)) {
                return true;
            }
        }
        // Reached when no enabled catcher takes the exception, so it is not reported as handled.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPluginName() {
        return "ProviderInstalledFailedPlugin";
    }
}
