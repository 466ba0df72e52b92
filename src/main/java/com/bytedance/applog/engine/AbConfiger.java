/*
 * Periodic job that fetches A/B test configuration from the server once the device is registered.
 * getNextRunTime spaces runs at least ten minutes after the last successful sync. doWork posts the
 * device header and compares the returned configs and versions with the current ones. It tells the
 * observer whether anything changed and stores the result. A false return leaves BaseWorker to
 * retry using AB_RETRY_INTERVALS.
 */
package com.bytedance.applog.engine;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.manager.ConfigManager;
import com.bytedance.applog.manager.DeviceManager;
import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.ApiParamsUtil;
import com.bytedance.applog.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AbConfiger extends BaseWorker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DeviceManager deviceManager;
    private final ConfigManager configManager;
    /**
     * Time of the last successful fetch; it starts at 0, so the first due time is already past and
     * the first run happens at once.
     */
    private long lastSyncTime;

    AbConfiger(Application context, DeviceManager deviceManager, ConfigManager configManager) {
        super(context);
        this.deviceManager = deviceManager;
        this.configManager = configManager;
    }

    @Override
    String getTag() {
        return "ab";
    }

    @Override
    long getNextRunTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1469);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long interval = configManager.getAbConfigInterval();
        // Caps how often the fetch can run: a configured 60000 ms is raised to 600000 ms, so the
        // next run is lastSyncTime + 10 minutes.
        if (interval < 600000) {
            interval = 600000;
        }
        return this.lastSyncTime + interval;
    }

    @Override
    long[] getRetryIntervals() {
        return Register.AB_RETRY_INTERVALS;
    }

    @Override
    boolean requiresNetwork() {
        return true;
    }

    @Override
    boolean doWork() throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        JSONObject cdObj = deviceManager.getHeader();
        // An unregistered device (status 0) or a missing header returns false, which sends the
        // worker down the retry path.
        if (deviceManager.getRegisterStatus() != 0 && cdObj != null) {
            long now = System.currentTimeMillis();
            JSONObject reqObj = new JSONObject();
            reqObj.put("header", deviceManager.getHeader());
            reqObj.put("magic_tag", "ss_app_log");
            reqObj.put("_gen_time", now);
            JSONObject requestResult = Api.requestAbConfig(ApiParamsUtil.appendCommonParams(context, deviceManager.getHeader(), Api.getUriConfig().getAbUri(), true, AppLog.getUrlParamLevel()), reqObj);
            if (requestResult != null) {
                JSONObject configObj = requestResult.optJSONObject("configs");
                // If the response has no versions field, it is treated as "".
                String newCcVersion = requestResult.optString("versions", "");
                JSONObject oldConfig = AppLog.getAbConfig();
                String oldCcVersion = AppLog.getAbVersions();
                // true ^ x is !x, so the config counts as updated when either the configs or the
                // versions string differ from the stored ones.
                boolean isUpdated = true ^ (Utils.isEqual(oldConfig, configObj) && Utils.isEqual(oldCcVersion, newCcVersion));
                // The observer is called on every successful fetch, with false when nothing
                // changed.
                AppLog.getAbConfigObserver().onAbConfigUpdated(isUpdated, configObj, newCcVersion);
                deviceManager.saveAbConfig(configObj, newCcVersion);
                // Set only on success, so the next run falls a full interval after this fetch.
                this.lastSyncTime = now;
                return true;
            }
        }
        return false;
    }
}
