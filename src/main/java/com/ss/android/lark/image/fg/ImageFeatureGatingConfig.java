/*
 * Holds a static table of image feature-flag names, each mapped to false, which is filled once
 * when the class initializes.
 */
package com.ss.android.lark.image.fg;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class ImageFeatureGatingConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The avatar WebP key here is the same string that AvatarUtil and LarkImageUtil pass to
     * isFeatureEnabled.
     */
    private static final Map<String, Boolean> featureFlags = new HashMap<>();

    static {
        //头像WebP开关
        featureFlags.put("lark.app.avatar.webp.enable", false);
        //聊天缩略图WebP开关
        featureFlags.put("lark.chat.thumbnail.webp.enable", false);
        //图片压缩优化
        featureFlags.put("lark.image.compress.v2", false);
        //图片rust请求
        featureFlags.put("lark.image.rust.request", false);
        //图片Glide transcoder优化
        featureFlags.put("lark.android.glide.custom.transcoder_v2", false);

    }
}
