/*
 * Loads avatar and room images into views or as bitmaps, choosing the source by participant type.
 * LARK_USER and NEO_USER go through NeoAvatarService, and NEO_GUEST_USER uses the bundled guest
 * drawable. ROOM and, in loadAvatar, every other type load from a CDN URL built from the key,
 * width and height. In getAvatarBitmap, types other than those named pass the raw url to the image
 * dependency. getCdnAddress hashes the key into the static CDNS list, so a given key always gets
 * the same host. Every method first lets PatchProxy supply the result, and the Glide-based bitmap
 * getters block until loading ends.
 */
package com.ss.android.vc.common.utils;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VCImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VCImageUtils";

    /**
     * getCdnAddress picks a host by index, so reordering or resizing this list moves keys to
     * different hosts; index 0 also serves empty keys.
     */
    private static final List<String> CDNS = new ArrayList<String>();
    static {
        CDNS.add("img1.cdn.example");
        CDNS.add("img2.cdn.example");
        CDNS.add("img3.cdn.example");
        CDNS.add("img4.cdn.example");
        CDNS.add("img5.cdn.example");
        CDNS.add("img6.cdn.example");
    }

    public static void load(int resourceId, ImageView imageView) {
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId), imageView}, (Object)null, changeQuickRedirect, true, 25910).isSupported) {
            // Loading through the application context ties the request to the app's lifetime
            // rather than to the screen that shows the view.
            Glide.with(VcContextDeps.getAppContext()).load(Integer.valueOf(resourceId)).into(imageView);
        }
    }

    public static void loadAvatar(String url, ParticipantType type, ImageView imageView, int width, int height) {
        if(!PatchProxy.proxy(new Object[]{url, type, imageView, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25911).isSupported) {
            // LARK_USER and NEO_USER share one branch, while ROOM and every other type, null
            // included, load from the URL built by getRoomImageUrlFromKey.
            if(type != ParticipantType.LARK_USER && type != ParticipantType.NEO_USER) {
                if(type == ParticipantType.NEO_GUEST_USER) {
                    NeoAvatarService.loadGuestAvatar(imageView);
                } else if(type == ParticipantType.ROOM) {
                    VideoChatModuleDependency.getImageDependency().loadImage(VcContextDeps.getAppContext(), getRoomImageUrlFromKey(url, width, height), imageView, width, height, null);
                } else {
                    VideoChatModuleDependency.getImageDependency().loadImage(VcContextDeps.getAppContext(), getRoomImageUrlFromKey(url, width, height), imageView, width, height, null);
                }
            } else {
                NeoAvatarService.loadAvatar(url, imageView, width, height);
            }

        }
    }

    public static Bitmap getAvatarBitmap(String url, ParticipantType type, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, type, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25912);
        if(proxyResult.isSupported) {
            return (Bitmap)proxyResult.result;
        } else {
            Bitmap bitmap = null;
            if(type == ParticipantType.ROOM) {
                try {
                    // submit(...).get() waits on the calling thread while the image downloads and
                    // decodes; Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, which asks for the
                    // source size before centerCrop. Only ExecutionException and
                    // InterruptedException are caught here, and each leaves the result null.
                    bitmap = (Bitmap)((RequestBuilder)((RequestBuilder)Glide.with(VcContextDeps.getAppContext()).asBitmap().load(getRoomImageUrlFromKey(url, width, height))).centerCrop()).submit(-2147483648, -2147483648).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if(type == ParticipantType.LARK_USER) {
                bitmap = getNeoAvatarBitmap(url, width, height);
            } else if(type == ParticipantType.NEO_USER) {
                bitmap = getNeoAvatarBitmap(url, width, height);
            } else if(type == ParticipantType.NEO_GUEST_USER) {
                // Guests always get the bundled guest drawable, whatever url is passed.
                bitmap = getNeoDrawable(R.drawable.guest_avatar, width, height);
            } else {
                // Any other type, null included, hands the raw url to the image dependency, unlike
                // loadAvatar, which builds a room URL for such types.
                bitmap = VideoChatModuleDependency.getImageDependency().getBitmap(VcContextDeps.getAppContext(), url, width, height);
            }
            return bitmap;
        }
    }

    private static String getRoomImageUrlFromKey(String roomKey, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomKey, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25913);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            String baseUrl = "https://" + getCdnAddress(roomKey) + "/img/ee-byteview/";
            return (new StringBuffer(baseUrl)).append(roomKey).append("~").append(width <= 0?0:width).append("x").append(height <= 0?0:height).append(".image").toString();
        }
    }

    private static Bitmap getNeoAvatarBitmap(String userId, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25914);
        if(proxyResult.isSupported) {
            return (Bitmap)proxyResult.result;
        } else {
            Bitmap bitmap = null;

            try {
                // Any exception from building the request or waiting on it is printed and yields
                // null, so callers must handle a null bitmap.
                bitmap = (Bitmap)((RequestBuilder)((RequestBuilder)Glide.with(VcContextDeps.getAppContext()).asBitmap().load(NeoAvatarService.getAvatarUrl(userId, width, height))).centerCrop()).submit(-2147483648, -2147483648).get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }

    public static Bitmap getNeoDrawable(@DrawableRes int resourceId, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId), Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25915);
        if(proxyResult.isSupported) {
            return (Bitmap)proxyResult.result;
        } else {
            Bitmap bitmap = null;

            try {
                bitmap = (Bitmap)Glide.with(VcContextDeps.getAppContext()).asBitmap().load(Integer.valueOf(resourceId)).submit(-2147483648, -2147483648).get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }

    public static String getAvatarUrl(String key, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, Integer.valueOf(width), Integer.valueOf(height)}, (Object)null, changeQuickRedirect, true, 25916);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            String cdnAddress = getCdnAddress(key);
            StringBuffer buffer = new StringBuffer("https://" + cdnAddress);
            buffer.append("/img/lark.avatar/");
            buffer.append(key);
            buffer.append("~");
            buffer.append(Math.max(width, 0));
            buffer.append("x");
            buffer.append(Math.max(height, 0));
            buffer.append(".image");
            Logger.d("VCImageUtils", buffer.toString());
            return buffer.toString();
        }
    }

    // Picks a CDN host by the key's hash so the same key always maps to the same host.
    private static String getCdnAddress(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 25917);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            String cdnAddress;
            // A null or empty key skips hashing, which would throw on null, and uses the first
            // host instead.
            if(TextUtils.isEmpty(key)) {
                Logger.i("VCImageUtils", "avatar key is empty");
                cdnAddress = CDNS.get(0);
            } else {
                // The remainder is taken before abs, so with six hosts it stays within -5..5 and
                // abs maps it into 0..5; for example, a hash of -7 gives -7 % 6 = -1, which
                // becomes index 1. Taking abs of the hash first would fail for Integer.MIN_VALUE,
                // whose absolute value is still negative.
                int index = Math.abs(key.hashCode() % CDNS.size());
                cdnAddress = CDNS.get(index);
                Logger.i("VCImageUtils", "cdnAddress: " + cdnAddress);
            }

            return cdnAddress;
        }
    }
}
