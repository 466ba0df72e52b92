package com.norriren.component.dybrid.h5api.api;

/**
 * a env config listener to check if current env is online
 *
 */
public interface H5EnvConfigListener {
    /**
     * True when the current environment is online.
     */
    boolean isOnline();

    /**
     * 查询节点是否实验性
     * @param name 需要查询的节点
     * @return true：是实验性节点
     */
    boolean isFeatureEnabled(String name);
}
