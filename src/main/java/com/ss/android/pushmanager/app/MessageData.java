/*
 * Builds the map of common parameters sent with each push-server request, read fresh on every call
 * from the shared settings and the app context.
 */
package com.ss.android.pushmanager.app;

import android.content.Context;

import com.ss.android.lark.SpInit;
import com.ss.android.pushmanager.MessageConstants;
import com.ss.android.pushmanager.setting.PushSetting;
import com.ss.android.util.ApkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every push-server request carries: device, package, app version, OS and region.
 */
public class MessageData {
    private static final MessageData INSTANCE = new MessageData();

    private MessageData() {
    }

    public static MessageData getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getCommonParams() {
        // Needs SpInit to hold a context already, or the calls below fail.
        Context context = SpInit.getContext();
        // A LinkedHashMap keeps insertion order, so iteration yields device_id first and region
        // last.
        Map<String, String> params = new LinkedHashMap<>();
        String deviceId = PushSetting.getInstance().getDeviceId();
        // A missing device id is sent as an empty value, keeping the key present.
        params.put("device_id", deviceId == null ? "" : deviceId);
        params.put("package", context.getPackageName());
        params.put("app_version", String.valueOf(ApkUtil.getVersionName(context)));
        params.put("os", "android");
        params.put("region", MessageConstants.getExtraMessageDepend().getRegion());
        return params;
    }
}
