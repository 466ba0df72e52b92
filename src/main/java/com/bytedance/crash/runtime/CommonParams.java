package com.bytedance.crash.runtime;

import android.content.Context;

import com.bytedance.crash.ICommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's common params as npth sends them: what the app's ICommonParams gives, plus the
 * package name; read afresh on each call, so later changes (a device id that arrives late) show up.
 */
public class CommonParams {
    private final Context context;
    private final ICommonParams params;

    public CommonParams(Context context, ICommonParams params) {
        this.context = context;
        this.params = params;
    }

    public Map<String, Object> getParamsMap() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> given = params == null ? null : params.getCommonParams();
        if (given != null) {
            map.putAll(given);
        }
        if (context != null && !map.containsKey("package")) {
            map.put("package", context.getPackageName());
        }
        return map;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> map = getParamsMap();
        if (params != null) {
            map.put("device_id", params.getDeviceId());
            map.put("user_id", params.getUserId());
        }
        return map;
    }

    public String getDeviceId() {
        return params == null ? null : params.getDeviceId();
    }
}
