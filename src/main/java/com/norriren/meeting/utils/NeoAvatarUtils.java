/*
 * Builds avatar image URLs on a CDN host chosen from the avatar key. Loads an avatar through
 * ImageLoader as a center-cropped Bitmap and waits for the result.
 */
package com.norriren.meeting.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.resource.ResourceImage;

import java.util.concurrent.ExecutionException;

public class NeoAvatarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both sizes are 80 dp converted to pixels once, when the class is initialized.
     */
    public static final int avatarSize = NeoDensityUtils.dpToPx(80);
    public static final int avatarThumbSize = NeoDensityUtils.dpToPx(80);

    /**
     * 构造CDN的URL.
     * 由avatarKey生成CDN URL.
     */
    public static String buildAvatarUrl(String avatarKey, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{avatarKey, new Integer(width), new Integer(height)}, null,
                changeQuickRedirect, true, 10143);
        if (result.isSupported) {
            return (String) result.result;
        }
        String downLoadUrl = "";
        String cdnHost = NeoCdnConfig.pickCdnHost(avatarKey);
        final StringBuffer urlBuffer = new StringBuffer("https://" + cdnHost);
        urlBuffer.append("/img/").append("lark.avatar").append("/").append(avatarKey).append("~");
        // Negative sizes are clamped to 0, so the size segment never carries a minus sign.
        urlBuffer.append(Math.max(width, 0)).append("x").append(Math.max(height, 0));
        urlBuffer.append(".").append("image");
        downLoadUrl = urlBuffer.toString();
        return downLoadUrl;
    }

    public static Bitmap loadAvatarBitmap(Context context, String avatarUrl, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, avatarUrl, new Integer(width), new Integer(height)},
                null, changeQuickRedirect, true, 10142);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        IRequestCreator creator = ImageLoader.withContext(context).source(new ResourceImage(avatarUrl));
        try {
            // submitBitmap waits for the decoded bitmap, as its InterruptedException and
            // ExecutionException show. Either exception is printed and the method then returns
            // null, so callers must handle a null result.
            return creator.centerCrop().copy().submitBitmap(width, height);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
