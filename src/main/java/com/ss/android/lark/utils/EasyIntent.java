package com.ss.android.lark.utils;

import android.content.Intent;

/**
 * Marks intents made by EasyRouter with an extra, so a receiver can tell a routed start from others.
 */
public class EasyIntent {
    static final String EXTRA_EASY_INTENT = "easy_router_intent";

    public static Intent easyIntent(Intent original) {
        if (original == null) {
            return null;
        }
        original.putExtra(EXTRA_EASY_INTENT, true);
        return original;
    }

    public static boolean isEasyIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_EASY_INTENT, false);
    }
}
