/*
 * A callable task that refreshes the cached entry for one chatter. It fetches that chatter's
 * tenant and builds a TenantInfo flagged with whether the chatter is the current user. It then
 * updates only that entry in the manager's cache.
 */
package com.ss.android.lark.tenant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.exception.entity.ExceptionDetectorCallable;
import com.ss.android.lark.tenant.dto.Tenant;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.service.impl.TenantPreviewPacker;
import com.ss.android.lark.tenant.service.impl.TenantService;

import java.util.ArrayList;
import java.util.Collections;

public class TenantManager$9 extends ExceptionDetectorCallable {
    public static ChangeQuickRedirect changeQuickRedirect;
    Chatter chatter;
    TenantManager manager;

    @Override
    public Object callImpl() throws Exception {
        return updateChatterTenantInfo();
    }

    public Boolean updateChatterTenantInfo() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15698);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this.chatter == null) {
            // Without a chatter there is nothing to update, so the task reports false and leaves
            // the cache untouched.
            return false;
        }
        // The tenant map is requested for a one-element list holding the chatter's tenant id and
        // read back by that same id; if no tenant comes back, null goes to the packer.
        Tenant tenant = (Tenant) TenantService.getInstance().getTenantMap(new ArrayList(Collections.singleton(this.chatter.getTenantId()))).get(this.chatter.getTenantId());
        String userId = TenantModule.getDependency().getUserId();
        String tenantId = TenantModule.getDependency().getTenantId();
        TenantInfo buildTenantInfo = TenantPreviewPacker.buildTenantInfo(this.chatter, tenant, tenantId, userId.equals(this.chatter.getId()));
        this.manager.dataCache.updateTenantInfo(buildTenantInfo);
        return true;
    }
}
