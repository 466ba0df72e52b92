/*
 * The nested ParamType enum lists the value types a plugin parameter can declare: boolean, string,
 * int and double.
 */
package com.norriren.component.dybrid.h5container.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 插件调用的参数
 *
 */

public class H5Param {

    public enum ParamType {
        BOOLEAN,
        STRING,
        INT,
        DOUBLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
