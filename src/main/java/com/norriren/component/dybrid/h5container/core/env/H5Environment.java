/*
 * Empty class holding only the static Robust patch hook field.
 */
package com.norriren.component.dybrid.h5container.core.env;

import com.meituan.robust.ChangeQuickRedirect;

public class H5Environment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
