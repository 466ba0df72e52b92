package com.bytedance.apm.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;

/**
 * Default implementation that supplies no dynamic parameters.
 */
public class DefaultDynamicParams implements IDynamicParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public Map<String, String> getDynamicParams() {
        // Hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 564);
        // If no patch handles the call, the default empty map below is returned.
        if (result.isSupported) {
            return (Map) result.result;
        }
        // This map is immutable and never null, so callers can read it but must not add entries.
        return Collections.emptyMap();
    }
}
