/*
 * Base for plugins with a two-step lifecycle, init then start. Each step records the state only
 * when this base implementation runs.
 */
package com.bytedance.platform.godzilla.plugin;

import android.app.Application;

public abstract class BasePlugin {
    private PluginState state;

    public void init(Application application) {
        state = PluginState.INITIALIZED;
    }

    public void start() {
        state = PluginState.STARTED;

    }
    public abstract String getPluginName();
    public StartType getStartType() {
        return StartType.IMMEDIATE;
    }
}
