/*
 * Holds static UI state: an API-level flag fixed at class load and shared, single instances.
 */
package com.ss.android.ttve.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

public class UIUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The comparison is strict, so KitKat itself (API 19) gives false.
     */
    public static final boolean isAboveKitKat = (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT);
    private static int cachedValue = -1;
    public static EllipsisMeasureResult ellipsisMeasureResult = new EllipsisMeasureResult();

    public interface ToastHook {
    }

    public static class EllipsisMeasureResult {
    }
}
