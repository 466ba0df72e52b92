/*
 * Turns an Image or local path plus LoadParams into a request on ImageLoader and binds it to an
 * ImageView. displayImage drops the call for null or dead contexts, then builds an ImageLoadParams
 * with buildLoadParams. On the isMainThread path that happens at once and the request is posted to
 * UICallbackExecutor; otherwise it runs on an IO thread through RxScheduledExecutor, whose
 * consumer receives the result. startRequest applies disk cache, drawables, scale-type handling,
 * thumbnail and size override, then wraps the listener so the view's scale type switches on
 * success or failure. isImageValid decides whether the Image key or the file path becomes the
 * source.
 */
package com.ss.android.lark.image.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.api.RequestListener;
import com.ss.android.lark.image.api.Target;
import com.ss.android.lark.image.entity.Image;
import com.ss.android.lark.image.impl.resource.ResourceGlideListener;
import com.ss.android.lark.image.resource.ImageFormat;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.image.service.ListenerParams;
import com.ss.android.lark.image.service.LoadParams;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.util.CollectionUtils;
import com.ss.android.util.UIUtils;

public class LarkImageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 展示图片
     */
    public static void displayImage(Context context, ImageView imageView, Image encryptImage, LoadParams loadParams) {
        // As in every static method here, a hot patch registered in changeQuickRedirect can
        // replace the body, and isSupported then ends the original.
        if (PatchProxy.proxy(new Object[]{context, imageView, encryptImage, loadParams}, null, changeQuickRedirect, true, 13072).isSupported) {
            return;
        }
        // These guards return silently: a missing LoadParams, context or view, or a context
        // UIUtils reports as not alive, means nothing loads and no listener is told.
        if (loadParams == null) {
            return;
        }
        if (context == null || imageView == null) {
            return;
        }
        if (!UIUtils.isContextAlive(context)) {
            return;
        }

        //桌面模式下重置宽高
        if (DesktopUtil.isDesktopMode(context)) {
            // Desktop mode discards any requested size; MIN_VALUE in both dimensions is the pair
            // that startRequest passes to override and that skips copy for CENTER_CROP.
            loadParams.setWidth(Integer.MIN_VALUE);
            loadParams.setHeight(Integer.MIN_VALUE);
        }

        // Captured before the thread hop, so the request uses the size as it stood at this point.
        final int width = loadParams.getWidth();
        final int height = loadParams.getHeight();

        // On this path the params are built right away on the calling thread and only startRequest
        // is deferred; otherwise buildLoadParams itself, which checks the file system, runs on the
        // IO scheduler.
        if (loadParams.isMainThread()) {
            final ImageLoadParams imageParams = buildLoadParams(encryptImage, loadParams);
            UICallbackExecutor.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13080).isSupported) {
                        return;
                    }
                    startRequest(imageParams, context, loadParams, imageView, width, height);
                }
            });
        } else {
            //在IO线程中构建加载参数
            RxScheduledExecutor.execInIO(new RxScheduledExecutor.Producer() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object produce() {
                    return produceParams();
                }

                public ImageLoadParams produceParams() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13081);
                    if (result.isSupported) {
                        return (ImageLoadParams) result.result;
                    }
                    return buildLoadParams(encryptImage, loadParams);
                }
            }, new RxScheduledExecutor.Consumer() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void consume(Object params) {
                    // The cast matches produce, which returns the ImageLoadParams from
                    // buildLoadParams or from a patch.
                    startLoad((ImageLoadParams) params);
                }

                public void startLoad(final ImageLoadParams imageParams) {
                    if (PatchProxy.proxy(new Object[]{imageParams}, this, changeQuickRedirect, false, 13082).isSupported) {
                        return;
                    }
                    startRequest(imageParams, context, loadParams, imageView, width, height);
                }
            });
        }
    }


    @NonNull
    private static ImageLoadParams buildLoadParams(Image encryptImage, LoadParams loadParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encryptImage, loadParams}, null, changeQuickRedirect, true, 13073);
        if (result.isSupported) {
            return (ImageLoadParams) result.result;
        }

        final ImageLoadParams imageParams = new ImageLoadParams();
        Object source = null;

        // A valid Image becomes a ResourceImage keyed by its key; anything else falls back to the
        // local path in loadParams.
        boolean isValid = isImageValid(encryptImage);
        if (isValid) {
            Image image = encryptImage;

            // These are the Image's own sizes, not the LoadParams size, and they feed both the
            // resize request and the ResourceGlideListener.
            int width = image.getWidth();
            int height = image.getHeight();
            String imageKey = image.getKey();

            //需要resize时，透传宽高、灰度和格式
            if (loadParams.isResize()) {
                // Gray and format reach the ResourceImage only when resize is on; the format
                // string goes through parseImageFormat, so "webp" gives ImageFormat.WEBP.
                source = new ResourceImage(imageKey).setWidth(width).setHeight(height)
                        .setGray(loadParams.isGray()).setFormat(parseImageFormat(loadParams.getFormat()));
            } else {
                source = new ResourceImage(imageKey);
            }

            // Cache-enabled loads always get a ResourceGlideListener carrying the caller's
            // listener inside ListenerParams; without caching, a listener is built only if the
            // caller supplied one.
            if (loadParams.isCacheEnabled()) {
                imageParams.listener = new ResourceGlideListener<>(new ListenerParams(loadParams.isCacheEnabled(),
                        loadParams.isPreload(), width, height, loadParams.getListener()));
            } else if (loadParams.getListener() != null) {
                imageParams.listener = new RequestListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLoadFailed(Exception e, Object model, Target target, boolean isFirstResource) {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13083);
                        if (result1.isSupported) {
                            return (Boolean) result1.result;
                        }
                        // Maps the loader's failure to the caller's onLoadError with the
                        // exception; returning false marks the event as not handled here.
                        loadParams.getListener().onLoadError(e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{resource, model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13084);
                        if (result1.isSupported) {
                            return (Boolean) result1.result;
                        }
                        // Success is reported without the resource itself, only as the fact that
                        // loading finished.
                        loadParams.getListener().onLoadSuccess();
                        return false;
                    }
                };
            }

            // 是否保留长宽比
            if (loadParams.isPreserveRatio()) {
                ((ResourceImage) source).setPreserveRatio(true);
            }
        } else {
            // A missing file becomes the empty string, so the loader is still started with an
            // empty source rather than null.
            String localPath = loadParams.getPath();
            if (FileUtils.isFileExists(localPath)) {
                source = localPath;
            } else {
                source = "";
            }
        }
        imageParams.source = source;
        return imageParams;
    }

    private static ImageFormat parseImageFormat(String format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 13074);
        if (result.isSupported) {
            return (ImageFormat) result.result;
        }
        // A String switch compares with equals: "jpeg" gives JPEG, while "jpg" or "gif" fall to
        // the default branch.
        switch (format) {
            case "png":
                return ImageFormat.PNG;
            case "jpeg":
                return ImageFormat.JPEG;
            case "webp":
                return ImageFormat.WEBP;
            default:
                //未知格式时由头像WebP开关决定
                if (ImageModule.getDependency().isFeatureEnabled("lark.app.avatar.webp.enable")) {
                    return ImageFormat.WEBP;
                }
                return ImageFormat.PNG;
        }
    }

    private static void startRequest(ImageLoadParams imageLoadParams, Context context, LoadParams loadParams, ImageView imageView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{imageLoadParams, context, loadParams, imageView, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 13075).isSupported) {
            return;
        }
        // Checked again here because the request may start later on another thread, after the
        // Activity finished; other Context types go ahead.
        if (context instanceof Activity) {
            if (!UIUtils.isActivityAlive((Activity) context)) {
                return;
            }
        }
        // centerCrop is applied to every request, whatever scale type is handled below.
        IRequestCreator request = ImageLoader.withContext(context)
                .source(imageLoadParams.source).centerCrop();

        //统一设置磁盘缓存策略
        request.diskCacheStrategy(loadParams.getDiskCacheStrategy());

        // The error and placeholder drawables are set only when non-null, so no null reaches the
        // request.
        Drawable errorDrawable = loadParams.getErrorDrawable();
        if (null != errorDrawable) {
            request.error(errorDrawable);
        }

        Drawable placeholderDrawable = loadParams.getPlaceholder();
        if (null != placeholderDrawable) {
            request.placeholder(placeholderDrawable);
        }

        ImageView.ScaleType scaleType = loadParams.getScaleType();
        // FIT_CENTER loads skip the memory cache, CENTER_CROP and the default branch call copy
        // unless both sizes are MIN_VALUE, and the remaining types change nothing; loadParams must
        // hold a non-null scale type, since switching on null throws.
        switch (scaleType) {
            case CENTER:
            case FIT_XY:
            case MATRIX:
            case FIT_END:
            case FIT_START:
            case CENTER_INSIDE:
                break;
            case FIT_CENTER:
                request.skipMemoryCache();
                break;
            case CENTER_CROP:
                // For example, width 120 with height MIN_VALUE still calls copy, because only the
                // pair MIN_VALUE, MIN_VALUE skips it.
                if (width != Integer.MIN_VALUE || height != Integer.MIN_VALUE) {
                    request.copy();
                }
                break;
            default:
                if (width != Integer.MIN_VALUE || height != Integer.MIN_VALUE) {
                    request.copy();
                }
                break;
        }
        request.thumbnail(loadParams.getThumbnail());

        //指定了尺寸或使用原始尺寸时设置override
        if (width > 0 && height > 0 || width == Integer.MIN_VALUE && height == Integer.MIN_VALUE) {
            request.override(width, height);
        }

        // The wrapper sets the error scale type on failure, or the loadParams scale type on
        // success, then forwards to the buildLoadParams listener; with no listener it returns
        // false.
        request.listener(new RequestListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(Exception e, Object model, Target target, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13085);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                setScaleTypeSafely(imageView, loadParams.getErrorScaleType());
                if (imageLoadParams.listener != null) {
                    return imageLoadParams.listener.onLoadFailed(e, model, target, isFirstResource);
                } else {
                    return false;
                }
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0), new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13086);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                setScaleTypeSafely(imageView, loadParams.getScaleType());
                if (imageLoadParams.listener != null) {
                    return imageLoadParams.listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                } else {
                    return false;
                }
            }
        });
        request.into(imageView);
    }

    private static void setScaleTypeSafely(ImageView imageView, ImageView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{imageView, scaleType}, null, changeQuickRedirect, true, 13076).isSupported) {
            return;
        }
        // Any exception from setScaleType is printed and swallowed so it does not escape the
        // loader callback.
        try {
            imageView.setScaleType(scaleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * check image is valid
     */
    public static boolean isImageValid(Image encryptImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encryptImage}, null, changeQuickRedirect, true, 13070);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks run in order: null is invalid, an ENCRYPTED Image is valid outright, an Image
        // with no URLs is valid, otherwise only a non-empty key makes it valid. A plain Image with
        // URLs and an empty key falls back to the local path.
        if (encryptImage == null) {
            return false;
        }

        if (encryptImage.getType() == Image.Type.ENCRYPTED) {
            return true;
        }

        if (CollectionUtils.isEmpty(encryptImage.getUrls())) {
            return true;
        }

        if (!TextUtils.isEmpty(encryptImage.getKey())) {
            return true;
        }

        return false;
    }

    /**
     * Carries the result of buildLoadParams to startRequest: source is a ResourceImage, a file
     * path or an empty string, and listener may be null. The private constructor keeps creation
     * inside LarkImageUtil.
     */
    public static class ImageLoadParams {
        public Object source;
        public RequestListener listener;

        private ImageLoadParams() {}
    }
}
