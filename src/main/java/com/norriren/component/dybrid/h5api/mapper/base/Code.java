/*
 * Supplies a default code: getDefaultCode always returns 0.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

import com.meituan.robust.ChangeQuickRedirect;

public class Code {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getDefaultCode() {
        return 0;
    }
}
