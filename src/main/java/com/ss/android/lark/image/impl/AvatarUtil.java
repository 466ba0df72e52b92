/*
 * Loads avatars into ImageViews through LarkImageUtil.displayImage. loadAvatar delegates to
 * loadAvatarWithPlaceholders, which converts the size with dpToPx and picks WebP or PNG from the
 * host's avatar flag. It then turns the path into either a cached key-based Image or a plain file
 * path. Missing placeholders are drawn here as flat grey shapes that follow the view's rounding.
 * Every static method first offers its call to a hot patch through PatchProxy and returns early
 * when isSupported says a patch handled it.
 */
package com.ss.android.lark.image.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.joooonho.SelectableRoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.dependency.IImageDependency;
import com.ss.android.lark.image.entity.Image;
import com.ss.android.lark.image.service.LoadParams;
import com.ss.android.lark.lark_image.R;
import com.ss.android.lark.log.Log;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.util.UIUtils;

import java.io.File;

/**
 * 头像工具类
 */
public class AvatarUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once at class initialization and never refreshed, so a dependency registered with
     * ImageModule after that is not seen here.
     */
    private static IImageDependency imageDependency = ImageModule.getDependency();

    /**
     * 加载头像
     */
    public static void loadAvatar(Context context, int width, int height, String path, ImageView view) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(width), new Integer(height), path, view}, null, changeQuickRedirect, true, 12978).isSupported) {
            return;
        }
        loadAvatarWithPlaceholders(context, width, height, path, view, null, null);
    }

    /**
     * 自定义placeholder加载头像
     *
     * @param placeHolder     placeholder
     * @param placeHolderCopy errorDrawable
     */
    public static void loadAvatarWithPlaceholders(Context context, int width, int height, String path, ImageView view, @Nullable Drawable placeHolder, @Nullable Drawable placeHolderCopy) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(width), new Integer(height), path, view, placeHolder, placeHolderCopy}, null, changeQuickRedirect, true, 12979).isSupported) {
            return;
        }
        // A null or empty path never reaches the loader; the view only gets the given placeholder,
        // which is null when called through loadAvatar, so the view is cleared.
        if (TextUtils.isEmpty(path)) {
            Log.e("加载图片时路径为空");
            if (view != null) {
                //在UI线程设置占位图
                Drawable finalPlaceHolder = placeHolder;
                // The copy into finalPlaceHolder is needed because the lambda requires an
                // effectively final variable, while placeHolder is reassigned further down.
                ThreadUtils.runOnMainThread(() -> applyDrawable(view, finalPlaceHolder));
            }
            return;
        }

        // For example, "lark.avatar_x" and "abc123" count as resource keys, while "/data/a.png"
        // counts as a file path.
        boolean isResource = isResourceKey(path);
        // The converted sizes, not the raw arguments, drive both the request and the placeholder
        // sizes.
        int dpWidth = UIUtils.dpToPx(context, (float) width);
        int dpHeight = UIUtils.dpToPx(context, (float) height);

        // The flag is queried on every call, so toggling it affects the next load; the string is
        // mapped to an ImageFormat by LarkImageUtil only when resize is on.
        boolean isWebp = imageDependency.isFeatureEnabled("lark.app.avatar.webp.enable");
        LoadParams loadParams =
                new LoadParams().setWidth(dpWidth)
                        .setHeight(dpHeight)
                        .setPath(path)
                        .setFormat(isWebp ? "webp" : "png")
                        .setScaleType(view.getScaleType());

        // A null image makes LarkImageUtil.buildLoadParams fall back to the local file path, or to
        // an empty source when that file is missing.
        Image image = null;

        //如果头像是资源图片，则启用缓存
        if (isResource) {
            // These flags make buildLoadParams attach a ResourceGlideListener for this key.
            loadParams.setCacheEnabled(true).setPreload(true);
            image = createImage(path, height, height);
        }

        //使用默认的占位图
        if (placeHolder == null) {
            // Placeholders are sized from loadParams so they match the pixel size of the request.
            placeHolder = createPlaceholder(context, view, loadParams.getWidth(), loadParams.getHeight());
        }

        //使用默认占位图
        if (placeHolderCopy == null) {
            placeHolderCopy = createPlaceholder(context, view, loadParams.getWidth(), loadParams.getHeight());
        }

        loadParams.setError(placeHolderCopy);
        loadParams.setPlaceholder(placeHolder);
        LarkImageUtil.displayImage(context, view, image, loadParams);
    }

    private static void applyDrawable(ImageView view, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{view, drawable}, null, changeQuickRedirect, true, 12986).isSupported) {
            return;
        }
        view.setImageDrawable(drawable);
    }

    private static boolean isResourceKey(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 12980);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return path.startsWith("lark.avatar") || !path.contains(File.separator);
    }

    /**
     * Builds an Image holding only the key and the given width and height, in whatever units the
     * caller passes.
     */
    public static Image createImage(String key, int w, int h) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(w), new Integer(h)}, null, changeQuickRedirect, true, 12982);
        if (result.isSupported) {
            return (Image) result.result;
        }
        Image image = new Image();
        image.setWidth(w);
        image.setHeight(h);
        image.setKey(key);
        return image;
    }

    private static Drawable createPlaceholder(Context context, ImageView view, int w, int h) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, view, new Integer(w), new Integer(h)}, null, changeQuickRedirect, true, 12983);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A SelectableRoundedImageView gets an oval; any other view gets a rectangle with a zero
        // corner radius from resolveCornerRadius.
        gradientDrawable.setShape(view instanceof SelectableRoundedImageView ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(resolveCornerRadius(view));
        gradientDrawable.setColor(UIUtils.getColor(context, R.color.lkui_N50));
        gradientDrawable.setSize(w, h);
        return gradientDrawable;
    }

    private static float resolveCornerRadius(ImageView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 12984);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (view instanceof SelectableRoundedImageView) {
            return ((SelectableRoundedImageView) view).getCornerRadius();
        } else {
            return 0;
        }
    }
}
