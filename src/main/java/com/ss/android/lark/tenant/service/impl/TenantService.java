/*
 * Provides one shared ITenantService through a holder class, with a lookup that maps tenant IDs to
 * Tenant objects. Unless PatchProxy supplies a result, getTenantMap returns a new empty HashMap
 * for any input, including null.
 */
package com.ss.android.lark.tenant.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.tenant.dto.Tenant;
import com.ss.android.lark.tenant.interfaces.ITenantService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TenantService implements ITenantService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor is public, so instances other than the one from getInstance can exist.
     */
    public TenantService() {

    }

    /**
     * Unlike the other methods, this one does not go through PatchProxy.
     */
    public static TenantService getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        static final TenantService instance = new TenantService();

        private InstanceHolder() {
        }
    }

    public Map<String, Tenant> getTenantMap(List<String> tenantIds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tenantIds}, this, changeQuickRedirect, false, 15773);
        if (result.isSupported) {
            return (Map<String, Tenant>) result.result;
        }

        return new HashMap<>();
    }
}
