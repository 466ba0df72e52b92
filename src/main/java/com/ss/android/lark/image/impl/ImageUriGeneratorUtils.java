/*
 * Declares only the static patch hook field and no methods.
 */
package com.ss.android.lark.image.impl;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageUriGeneratorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
