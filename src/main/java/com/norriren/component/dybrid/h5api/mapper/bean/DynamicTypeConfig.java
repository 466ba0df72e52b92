/*
 * Holds nothing but the static patch hook field these classes share.
 */
package com.norriren.component.dybrid.h5api.mapper.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class DynamicTypeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}
