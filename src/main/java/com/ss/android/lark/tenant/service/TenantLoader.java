/*
 * Declares loadTenant, taking a tenant ID and a TenantLoadCallback, whose interface declares no
 * methods.
 */
package com.ss.android.lark.tenant.service;

import com.meituan.robust.ChangeQuickRedirect;

public class TenantLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadTenant(String tenantId, final TenantLoadCallback callback) {

    }

    public interface TenantLoadCallback {
    }
}
