/*
 * Holds a static flag that is read once from the image module's feature check when the class is
 * initialized.
 */
package com.ss.android.lark.image.impl.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.image.ImageModule;

public class ModelParserImage {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean thumbnailWebpEnabled = ImageModule.getDependency().isFeatureEnabled("lark.chat.thumbnail.webp.enable");
}
