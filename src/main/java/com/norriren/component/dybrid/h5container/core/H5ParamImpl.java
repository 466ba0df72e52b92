/*
 * Describes one plugin parameter: its implementation-side name, the key read from the JavaScript
 * call, its declared ParamType and a default value, all set in the constructor.
 */
package com.norriren.component.dybrid.h5container.core;

import com.norriren.component.dybrid.h5container.api.H5Param;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 插件参数实现类
 *
 */

public class H5ParamImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    private H5Param.ParamType type;
    private Object defaultValue;
    private String name;

    /**
     * @param name         插件在实现类的参数名字
     * @param key          插件在js调过来的参数对应的key
     * @param type         数据类型
     * @param defaultValue 默认值
     */
    public H5ParamImpl(String name, String key, H5Param.ParamType type, Object defaultValue) {
        this.name = name;
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }
}
