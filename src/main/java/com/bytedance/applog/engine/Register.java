/*
 * Registers this device with the log server while no device id is kept. Each run builds a body
 * from the device header, posts it, and stores the ids the server answers with; once an id is
 * kept, getNextRunTime stops asking for a run now.
 */
package com.bytedance.applog.engine;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.manager.DeviceManager;
import com.bytedance.applog.server.Api;
import com.bytedance.applog.server.ApiParamsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device with the log server until the server has given it an id.
 */
public class Register extends BaseWorker {
    static final long[] REGISTER_RETRY_INTERVALS = {10000, 30000, 60000, 300000};
    static final long[] ACTIVATE_RETRY_INTERVALS = {60000, 60000, 120000, 300000};
    static final long[] AB_RETRY_INTERVALS = {60000, 120000, 300000};

    private final DeviceManager deviceManager;

    Register(Context context, DeviceManager deviceManager) {
        super(context);
        this.deviceManager = deviceManager;
    }

    @Override
    String getTag() {
        return "r";
    }

    @Override
    long getNextRunTime() {
        // Long.MAX_VALUE once a device id is kept, else 0.
        return deviceManager.getRegisterStatus() != 0 ? Long.MAX_VALUE : 0;
    }

    @Override
    long[] getRetryIntervals() {
        return REGISTER_RETRY_INTERVALS;
    }

    @Override
    boolean requiresNetwork() {
        return true;
    }

    @Override
    boolean doWork() throws JSONException {
        JSONObject header = deviceManager.getHeader();
        // When no header has been built yet, load() builds it; if that fails, this run ends with
        // false.
        if (header == null && !deviceManager.load()) {
            return false;
        }
        // Read again because load() puts a new header object in place rather than filling the old
        // one.
        header = deviceManager.getHeader();
        JSONObject body = new JSONObject();
        body.put("header", header);
        body.put("magic_tag", "ss_app_log");
        body.put("_gen_time", System.currentTimeMillis());
        // Device ids stay off this url. The answer counts only when it holds a device id and
        // saveRegisterInfo keeps it.
        JSONObject answer = Api.register(ApiParamsUtil.appendCommonParams(context, header,
                Api.getUriConfig().getRegisterUri(), false, AppLog.getUrlParamLevel()), body);
        return answer != null && deviceManager.saveRegisterInfo(answer);
    }
}
