/*
 * Forwards every status report from the effect platform's IMonitorService callback unchanged to
 * MonitorUtils.monitorStatus, unless a patch registered on changeQuickRedirect reports that it
 * handled the call, in which case nothing is forwarded.
 */
package com.ss.android.ttve.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ttve.monitor.MonitorUtils;
import com.ss.android.ugc.effectmanager.common.listener.IMonitorService;

import org.json.JSONObject;

public class EffectPlatformMonitor implements IMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void monitorStatus(String serviceName, int status, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{serviceName, Integer.valueOf(status), extra}, this, changeQuickRedirect, false, 23898).isSupported) {
            return;
        }
        MonitorUtils.monitorStatus(serviceName, status, extra);
    }
}
