/*
 * A callable task that rebuilds the whole tenant list. It reads chatters and account ids from
 * params, looks up the tenants those chatters belong to, and packs preview entries marked against
 * the current user. It then replaces the cache contents and returns true.
 */
package com.ss.android.lark.tenant;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.exception.entity.ExceptionDetectorCallable;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.service.impl.TenantPreviewPacker;

import java.util.List;
import java.util.Map;

public class TenantManager$8 extends ExceptionDetectorCallable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TenantManager manager;
    JSONObject params;

    public Boolean buildAndUpdateTenantInfos() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15697);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Map map = (Map) this.params.get("key_param_update_accounts_chatters");
        List list = (List) this.params.get("key_param_update_accounts_ids");
        String userId = TenantModule.getDependency().getUserId();
        // getTenantsOfChatters iterates the map, so a null chatters entry in params throws
        // NullPointerException before anything is stored.
        List<TenantInfo> tenantInfos = TenantPreviewPacker.buildPreviewList(map, this.manager.getTenantsOfChatters(map), list, userId);
        this.manager.dataCache.setTenantInfos(tenantInfos);
        return true;
    }

    @Override
    public Object callImpl() throws Exception {
        return buildAndUpdateTenantInfos();
    }
}
