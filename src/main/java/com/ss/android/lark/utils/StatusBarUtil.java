package com.ss.android.lark.utils;

import android.content.Context;

/**
 * The status bar's height, from the system dimension "status_bar_height" (0 when the system has
 * none).
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
