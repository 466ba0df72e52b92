/*
 * Loads the DroidSansMono typeface from app assets once and keeps it in a static field for later
 * lookups; getDefaultMonoTypeface returns null until initFont has run.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FontUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String DEFAULT_DROID_SANS_MONO = "fonts/DroidSansMono.ttf";
    private static Typeface defaultMonoTypeface;
    private static boolean hasInit;

    public static void initFont(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16360).isSupported) {
            // hasInit is set only after createFromAsset returns, so a failed load leaves it false
            // and the next call tries again.
            if (!hasInit) {
                defaultMonoTypeface = Typeface.createFromAsset(context.getAssets(), DEFAULT_DROID_SANS_MONO);
                hasInit = true;
            }
        }
    }

    public static String getMonoFontAssetsPath() {
        return DEFAULT_DROID_SANS_MONO;
    }

    public static Typeface getDefaultMonoTypeface() {
        return defaultMonoTypeface;
    }
}
