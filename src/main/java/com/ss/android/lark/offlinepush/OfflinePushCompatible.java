/*
 * Static helpers around offline push SDKs: one clears pushed notifications through MiPushClient,
 * the other starts HMSAgent and reports HMSUtils.a's result. Each first defers to a Robust patch
 * when one supports the method.
 */
package com.ss.android.lark.offlinepush;

import android.app.Application;
import android.content.Context;

import com.huawei.HMSUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.xiaomi.mipush.sdk.MiPushClient;

public class OfflinePushCompatible {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 清空所有的推送通知
     */
    public static void clearNotifications(Context context){
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14181).isSupported) {
            return;
        }
        MiPushClient.clearNotification(context);
    }

    public static boolean initHms(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14182);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // init runs before the check below; it takes the application context cast to Application,
        // so context must be non-null.
        HMSAgent.init((Application) context.getApplicationContext());

        return HMSUtils.a(context);
    }
}
