package com.ss.android.vc.common.utils;

import com.ss.android.util.DevEnvUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;

/**
 * Assertions of the video-chat code: a broken assumption is logged, and in a debuggable build it
 * also throws so that it is seen at once.
 */
public class VCDebugUtils {
    private static final String TAG = "VCDebugUtils";

    public static void assertDebug(boolean condition, String message) {
        if (!condition) {
            assertDebugError(message);
        }
    }

    public static void assertDebugError(String message) {
        Logger.e(TAG, "[assert] " + message);
        if (VcContextDeps.getAppContext() != null && DevEnvUtil.isDebuggable(VcContextDeps.getAppContext())) {
            throw new IllegalStateException(message);
        }
    }
}
