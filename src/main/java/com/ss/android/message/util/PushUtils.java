package com.ss.android.message.util;

import com.bytedance.common.utility.Logger;

/**
 * Helpers of the push connection: an exception it can go on after is logged, not thrown.
 */
public class PushUtils {
    private static final String TAG = "PushUtils";

    public static void handleException(Throwable e) {
        Logger.e(TAG, "push connection: " + e, e);
    }
}
