/*
 * A callable task that copies the tenant badge map stored in params under
 * "key_param_tenant_badges" into the manager's data cache as unread counts, then reports true.
 */
package com.ss.android.lark.tenant;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.exception.entity.ExceptionDetectorCallable;

import java.util.Map;

public class TenantManager$10 extends ExceptionDetectorCallable {
    public static ChangeQuickRedirect changeQuickRedirect;
    JSONObject params;
    TenantManager manager;

    public Boolean updateTenantBadges() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15687);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both params and manager must be set, and the manager must be initialized so that
        // dataCache exists; a missing key passes null, and a non-Map value throws
        // ClassCastException.
        this.manager.dataCache.updateUnreadCounts((Map) this.params.get("key_param_tenant_badges"));
        return true;
    }

    @Override
    public Object callImpl() throws Exception {
        return updateTenantBadges();
    }
}
