/*
 * Eagerly built singleton implementing H5Service. Building it fetches, and on first use creates,
 * the LKH5ServiceImpl singleton it keeps.
 */
package com.norriren.component.dybrid.h5container.core.impl;

import com.norriren.component.dybrid.h5container.H5Service;
import com.meituan.robust.ChangeQuickRedirect;

public class H5ServiceImpl implements H5Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static H5Service instance = new H5ServiceImpl();
    private LKH5ServiceImpl lkService;

    private H5ServiceImpl() {
        lkService = LKH5ServiceImpl.getInstance();
    }
}
