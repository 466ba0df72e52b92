/*
 * Eagerly created singleton that keeps plugin configs as lists keyed by string in a synchronized
 * map.
 */
package com.norriren.component.dybrid.h5container.core;

import com.norriren.component.dybrid.h5container.api.H5PluginConfig;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存H5插件信息
 *
 */

public class H5PluginConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static H5PluginConfigManager instance = new H5PluginConfigManager();
    private Map<String, List<H5PluginConfig>> configs;


    private H5PluginConfigManager() {
        // Single calls are locked, but iterating the map's views still needs a synchronized block
        // on the map.
        configs = Collections.synchronizedMap(new HashMap<String, List<H5PluginConfig>>());
    }
}
