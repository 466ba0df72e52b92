/*
 * Holds one process-wide instance that owns the application and an ordered list of plugins. The
 * Builder gathers them, and init() installs the first instance it receives and initializes its
 * plugins before callers use getInstance() and start().
 */
package com.bytedance.platform.godzilla;

import android.app.Application;

import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the crash guards: built with the app and its plugins, init() initializes every plugin,
 * start() starts the IMMEDIATE ones and start(type) the ones of that start type.
 */
public class Godzilla {
    private static volatile Godzilla instance;

    private final Application application;
    private final List<BasePlugin> plugins;

    private Godzilla(Builder builder) {
        this.application = builder.application;
        // Copies the list, so plugins added to the builder after build() do not reach this
        // instance.
        this.plugins = new ArrayList<>(builder.plugins);
    }

    /**
     * Only the first call installs its argument and runs plugin init. Later calls ignore their
     * argument and return the existing instance, so no plugin is initialized twice.
     */
    public static Godzilla init(Godzilla godzilla) {
        synchronized (Godzilla.class) {
            if (instance == null) {
                instance = godzilla;
                for (BasePlugin plugin : godzilla.plugins) {
                    plugin.init(godzilla.application);
                }
            }
        }
        return instance;
    }

    public static Godzilla getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Godzilla.init() has not been called");
        }
        return instance;
    }

    public void start() {
        start(StartType.IMMEDIATE);
    }

    /**
     * Plugins start in the order they were added, and those with a different start type are
     * skipped.
     */
    public void start(StartType type) {
        for (BasePlugin plugin : plugins) {
            if (plugin.getStartType() == type) {
                plugin.start();
            }
        }
    }

    public static class Builder {
        private final Application application;
        private final List<BasePlugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder addPlugin(BasePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Godzilla build() {
            return new Godzilla(this);
        }
    }
}
