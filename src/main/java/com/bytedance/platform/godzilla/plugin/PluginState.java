package com.bytedance.platform.godzilla.plugin;

/**
 * Where a plugin stands in its life.
 */
public enum PluginState {
    INITIALIZED, STARTED
}
