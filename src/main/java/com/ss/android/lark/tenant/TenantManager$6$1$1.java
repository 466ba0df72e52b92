/*
 * A Runnable that asks the manager to reload tenant data for the current user, with no tenant id
 * and no callback; nothing loads if the manager's loader has not been created yet.
 */
package com.ss.android.lark.tenant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TenantManager$6$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TenantManager manager;

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15694).isSupported) {
            return;
        }
        this.manager.refreshTenantData(null, TenantModule.getDependency().getUserId(), null);
    }
}
