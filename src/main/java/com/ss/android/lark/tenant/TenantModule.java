/*
 * Wires up the tenant module. The constructor stores the host dependency in a static field and
 * builds the manager and its TenantImpl wrapper. initTenantManager later runs the manager's init.
 */
package com.ss.android.lark.tenant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.tenant.app.TenantImpl;

public class TenantModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first module is constructed; each new module overwrites it for all readers.
     */
    private static volatile IDependency dependency;
    private TenantImpl tenantImpl;
    private TenantManager tenantManager;

    public TenantModule(IDependency iDependency) {
        dependency = iDependency;
        this.tenantManager = new TenantManager();
        this.tenantImpl = new TenantImpl(this.tenantManager);
    }

    public static IDependency getDependency() {
        return dependency;
    }

    public void initTenantManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15700).isSupported) {
            return;
        }
        this.tenantManager.init();
    }
}
