package com.ss.android.pushmanager.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.SpInit;
import com.ss.android.lark.device.service.impl.deviceid.DeviceIdService;

/**
 * The push settings of this app, kept in the shared push preferences (see
 * PushMultiProcessSharedProvider): whether push is on, whether register results are reported, the
 * push SDKs in use, the last register results and the ids of self-push messages already seen.
 */
public class PushSetting {
    static final String KEY_PUSH_ENABLED = "push_enabled";
    static final String KEY_REPORT_REGISTER_RESULT = "report_register_result";
    static final String KEY_PUSH_SDK = "push_sdk";
    static final String KEY_REGISTER_RESULTS = "register_results";
    static final String KEY_SELF_PUSH_MESSAGE_IDS = "self_push_message_ids";

    private static volatile PushSetting instance;

    private final SharedPreferences prefs;

    private PushSetting(Context context) {
        prefs = context.getSharedPreferences(PushMultiProcessSharedProvider.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PushSetting getInstance() {
        if (instance == null) {
            synchronized (PushSetting.class) {
                if (instance == null) {
                    instance = new PushSetting(SpInit.getContext());
                }
            }
        }
        return instance;
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public boolean isRegisterResultReportEnabled() {
        return prefs.getBoolean(KEY_REPORT_REGISTER_RESULT, false);
    }

    /** The push SDKs in use, as a JSON array ("[]" when none). */
    public String getPushSdkJson() {
        return prefs.getString(KEY_PUSH_SDK, "[]");
    }

    public String getDeviceId() {
        return DeviceIdService.getInstance().getDeviceId();
    }

    public void setRegisterResults(String results) {
        prefs.edit().putString(KEY_REGISTER_RESULTS, results).apply();
    }

    public String getSelfPushMessageIds() {
        return prefs.getString(KEY_SELF_PUSH_MESSAGE_IDS, "");
    }

    public void setSelfPushMessageIds(String ids) {
        prefs.edit().putString(KEY_SELF_PUSH_MESSAGE_IDS, ids).apply();
    }
}
