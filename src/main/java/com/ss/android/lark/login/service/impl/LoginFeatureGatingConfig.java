/*
 * Holds a static map of three feature-gate keys, each set to false once when the class loads.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class LoginFeatureGatingConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Map<String, Boolean> featureGates = new HashMap<>();

    static {
        featureGates.put("lark.watermark.android", false);
        featureGates.put("android.close.offline.push", false);
        featureGates.put("lark.logout.offline", false);
    }
}
