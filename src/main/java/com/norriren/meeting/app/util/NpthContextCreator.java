/*
 * Supplies the crash reporter with an ICommonParams whose methods query the providers on every
 * call. They give a fresh map of the app id, channel, version name, version code and package, the
 * current device id, and the signed-in account id as a number.
 */
package com.norriren.meeting.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.crash.ICommonParams;
import com.norriren.meeting.integrator.provider.AppIdProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.util.ApkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the app identity that crash reports (npth) carry. Each value is read when a report is
 * made, so a device id or user that arrives after start is still included.
 */
public class NpthContextCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NpthContextCreator() {
    }

    public static ICommonParams create(final Context context) {
        return new ICommonParams() {
            @Override
            public Map<String, Object> getCommonParams() {
                // A new map is built on each call, so no map is shared between reports.
                Map<String, Object> params = new HashMap<>();
                params.put("aid", AppIdProvider.getAppId());
                params.put("channel", PackageChannelManager.getBuildPackageChannel(context));
                params.put("app_version", ApkUtil.getVersionName(context));
                params.put("version_code", ApkUtil.getVersionCode(context));
                params.put("package", context.getPackageName());
                return params;
            }

            @Override
            public String getDeviceId() {
                return DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
            }

            @Override
            public long getUserId() {
                // With no account, meaning a null or empty id, the user is reported as 0.
                String accountId = NeoAccountManager.getInstance().getAccountId();
                if (TextUtils.isEmpty(accountId)) {
                    return 0;
                }
                // Example: "12345" gives 12345, while "abc" or a number beyond the long range
                // throws NumberFormatException and gives 0.
                try {
                    return Long.parseLong(accountId);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        };
    }
}
