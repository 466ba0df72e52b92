/*
 * Adapts a MonitorCommon.IGetCommonParams to the IDynamicParams interface by forwarding each call
 * to the wrapped object. The commonParams field is package-visible and set from outside. While it
 * is null, every method returns an empty default instead of throwing.
 */
package com.bytedance.framwork.core.monitor;

import com.bytedance.apm.core.IDynamicParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;

public final class MonitorCommon$1 implements IDynamicParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    MonitorCommon.IGetCommonParams commonParams;

    @Override // com.bytedance.apm.core.IDynamicParams
    public Map<String, String> getDynamicParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4863);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Collections.emptyMap is immutable, so callers must not add entries to the map returned
        // in this case.
        if (this.commonParams == null) {
            return Collections.emptyMap();
        }
        return this.commonParams.getCommonParams();
    }

    @Override // com.bytedance.apm.core.IDynamicParams
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4864);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getUserId answers with the wrapped object's getAppId value, and with an empty string
        // when nothing is wrapped.
        if (this.commonParams == null) {
            return "";
        }
        return this.commonParams.getAppId();
    }

    @Override // com.bytedance.apm.core.IDynamicParams
    public long getTimestamp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4865);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.commonParams == null) {
            return 0;
        }
        return this.commonParams.getTimestamp();
    }
}
