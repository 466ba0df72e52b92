package com.norriren.component.dybrid.h5api.api;

/**
 * registers plugins
 *
 */
public interface H5PluginManager extends H5EventTarget {

    /**
     * register a plugin
     *
     * @param plugin the plugin to register
     * @return whether the plugin was registered
     */
    boolean registerPlugin(H5Plugin plugin);
}
