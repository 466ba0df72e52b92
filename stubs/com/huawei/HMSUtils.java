package com.huawei;

import android.content.Context;
import android.os.Build;

import com.huawei.android.hms.agent.HMSAgent;

/**
 * Stand-in for the Huawei push helper (vendor push, not available here). a(context): whether
 * Huawei push can be used, which needs the agent started on a Huawei device.
 */
public class HMSUtils {

    public static boolean a(Context context) {
        return context != null && HMSAgent.isInited() && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
