/*
 * Keeps a private map from feature flag keys to fixed default values, filled once when the class
 * loads, with both flags set to off.
 */
package com.ss.android.lark.widget;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class LinkedEmojiFeatureGatingConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Map<String, Boolean> featureFlags = new HashMap<>();

    static {
        // 切换 AT 重构版本
        featureFlags.put("lark.use.new.at.style", false);
        // 启动阶段打点开关
        featureFlags.put("lark.enable.init.metrics", false);
    }
}
