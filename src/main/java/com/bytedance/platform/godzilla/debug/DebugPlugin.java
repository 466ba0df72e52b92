/*
 * Plugin group named "DebugPlugin" whose createPlugins builds a fresh list on each call, holding a
 * new NoSetSurfaceDebugPlugin followed by a new PthreadOomPlugin, both uncaught-exception plugins.
 */
package com.bytedance.platform.godzilla.debug;

import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.PluginGroup;

import java.util.ArrayList;
import java.util.List;

public class DebugPlugin extends PluginGroup {

    @Override
    public List<BasePlugin> createPlugins() {
        List<BasePlugin> plugins = new ArrayList<>();
        plugins.add(new NoSetSurfaceDebugPlugin());
        plugins.add(new PthreadOomPlugin());
        return plugins;
    }

    @Override
    public String getPluginName() {
        return "DebugPlugin";
    }
}
