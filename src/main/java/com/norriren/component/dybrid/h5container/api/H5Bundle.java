/*
 * Empty class holding only the static Robust patch hook field.
 */
package com.norriren.component.dybrid.h5container.api;

import com.meituan.robust.ChangeQuickRedirect;

public class H5Bundle {
    public static ChangeQuickRedirect changeQuickRedirect;
}
