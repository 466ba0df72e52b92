/*
 * One-shot job that reports device activation to the server. Until a call succeeds, getNextRunTime
 * returns 0, so each scheduling pass treats it as due. After success it returns Long.MAX_VALUE, so
 * BaseWorker's delay effectively never expires.
 */
package com.bytedance.applog.engine;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.manager.DeviceManager;
import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.ApiParamsUtil;
import com.bytedance.applog.util.TLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class Activator extends BaseWorker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DeviceManager deviceManager;
    /**
     * Result of the last activation call; once true, doWork is not run again, because the due time
     * stays in the future.
     */
    private boolean success;

    Activator(Context context, DeviceManager deviceManager) {
        super(context);
        this.deviceManager = deviceManager;
    }

    @Override
    String getTag() {
        return "ac";
    }

    @Override
    long getNextRunTime() {
        return success ? Long.MAX_VALUE : 0;
    }

    @Override
    long[] getRetryIntervals() {
        return Register.ACTIVATE_RETRY_INTERVALS;
    }

    @Override
    boolean requiresNetwork() {
        return true;
    }

    @Override
    boolean doWork() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1471);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // On an unregistered device the call is skipped, and success (still false) is returned, so
        // the worker retries later.
        if (deviceManager.getRegisterStatus() == 0) {
            return success;
        }
        JSONObject requestContext = deviceManager.getHeader();
        if (requestContext == null) {
            TLog.error(null);
            return success;
        }
        // The device header serves both as the source of the URL parameters and as the request
        // body.
        success = Api.activate(ApiParamsUtil.appendCommonParams(context, deviceManager.getHeader(), Api.getUriConfig().getActivateUri(), true, AppLog.getUrlParamLevel()), requestContext);
        return success;
    }
}
