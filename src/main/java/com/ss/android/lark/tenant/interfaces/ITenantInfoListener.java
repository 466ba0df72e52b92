package com.ss.android.lark.tenant.interfaces;

import com.ss.android.lark.tenant.dto.TenantInfo;

import java.util.List;

/**
 * The tenant info listener.
 */
public interface ITenantInfoListener {
    /**
     * If the tenant information modified,then this method will call.
     *
     * @param tenantInfos the local collection of tenant
     */
    void onTenantInfoChanged(List<TenantInfo> tenantInfos);
}
