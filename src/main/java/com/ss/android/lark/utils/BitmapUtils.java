/*
 * Static helpers that read image size and EXIF rotation, decode files with a sample size bounded
 * by a pixel budget, rescale bitmaps toward a byte target, and draw drawables, vector resources
 * and views into bitmaps. Every method first hands its arguments to PatchProxy and, when the
 * result reports isSupported, returns that result instead of running its own body.
 * decodeBitmapFromFile gets its factor from computeSampleSize, which rounds the value from
 * computeInitialSampleSize. getBitmapWidthAndHeightConsiderDirection relies on readPictureDegree,
 * and compressBitmap measures with getBitmapSize. Apart from changeQuickRedirect, passed to every
 * PatchProxy call, the only field is TAG, so nothing is kept between calls.
 */
package com.ss.android.lark.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;

import java.io.IOException;

public class BitmapUtils {
    /**
     * Public and static, and not assigned anywhere in this class; each method passes it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int[] getBitmapWidthAndHeightConsiderDirection(String imagePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath}, null, changeQuickRedirect, true, 16178);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        // The rotation is read first so the bounds can be swapped for 90 and 270 degree images;
        // readPictureDegree yields 0 when the file has no usable EXIF data.
        int degree = readPictureDegree(imagePath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so it stays
        // cheap even for large files.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int[] widthAndHeight;
        // 如果需要旋转逆转长宽
        if (Math.abs(degree) == 90 || Math.abs(degree) == 270) {
            // Width and height are reported as displayed, e.g. a 4000x3000 file tagged ROTATE_90
            // returns {3000, 4000}.
            widthAndHeight = new int[]{height, width};
        } else {
            widthAndHeight = new int[]{width, height};
        }
        return widthAndHeight;
    }

    public static int readPictureDegree(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 16179);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Stays 0 for normal orientation, for any orientation value not listed below, and when
        // ExifInterface throws IOException.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // 旋转的角度
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 16180);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // The bitmap takes the drawable's intrinsic size; drawables that are not opaque get
        // ARGB_8888 to keep alpha, and opaque ones get RGB_565 at 2 bytes per pixel instead of 4.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap so that draw fills it exactly; any earlier bounds of
        // the drawable are overwritten.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromView(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 16181);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (view == null) {
            return null;
        }
        Bitmap returnedBitmap;
        // With caching on, getDrawingCache tries to render the view, but it can return null, for
        // example when the view has zero size.
        view.setDrawingCacheEnabled(true);
        Bitmap cachedBitmap = view.getDrawingCache();
        if (cachedBitmap == null) {
            // UNSPECIFIED on both axes lets the view take its own desired size, and layout then
            // places it at the origin at that size so the cache can be built.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            // A new bitmap is made from the cache because the cache belongs to the view and is
            // cleared once caching is turned off below.
            returnedBitmap = Bitmap.createBitmap(view.getDrawingCache());
        } else {
            returnedBitmap = Bitmap.createBitmap(cachedBitmap);
        }
        // Caching is switched off whatever its state before the call.
        view.setDrawingCacheEnabled(false);
        return returnedBitmap;
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int needKb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(needKb)}, null, changeQuickRedirect, true, 16182);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // The size is in bytes of memory from getBitmapSize, so needKb is compared with the
        // in-memory footprint, not with an encoded file size.
        float currentSize = getBitmapSize(bitmap);
        float neededSize = needKb * 1024.0F;
        // The byte count changes by about the square of the side scale, so each side takes the
        // square root of the byte ratio. 4096 KB with needKb 1024 gives scale 0.5, about 1024 KB.
        // A ratio above 1 enlarges.
        float requiredScale = (float) Math.sqrt(neededSize / currentSize);

        Matrix matrix = new Matrix();
        matrix.setScale(requiredScale, requiredScale);
        // The whole source area is used, so only the output size changes; the filter flag asks for
        // smoothing while scaling.
        Bitmap afterCompress = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return afterCompress;

    }

    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 16183);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // From KitKat the allocation size is reported, which can exceed the pixel data when a
        // bitmap reuses a larger buffer; older releases fall back to getByteCount, then to row
        // bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 在内存不足时，catch的OOM后，返回null，建议直接将原始图片 copy一份出去
     */
    public static Bitmap decodeBitmapFromFile(String imagePath, int targetSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath, new Integer(targetSize)}, null, changeQuickRedirect, true, 16184);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the bounds that computeSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // targetSize is a pixel count and -1 leaves side length unconstrained; e.g. a 4000x3000
        // image with targetSize 1000000 gets sample size 4 and decodes to about 1000x750.
        int sampleSize = computeSampleSize(options, -1, targetSize);
        options.inSampleSize = sampleSize;
        // Must be reset, or the second decode would again read only bounds and return no bitmap.
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError oom) {
            Log.e(TAG, "Error: OOM file path " + imagePath);
        }
        return bitmap;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
                                        int maxNumOfPixels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 16185);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);
        int roundedSize;
        // Small values round up to a power of two, e.g. 3 becomes 4 and 5 becomes 8; larger ones
        // round up to a multiple of 8, e.g. 9 becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = ((initialSize + 7) / 8) * 8;
        }
        return roundedSize;
    }

    /**
     * Either limit may be -1 to switch it off; the pixel limit gives the smallest factor that fits
     * the budget, and the side limit gives the largest factor keeping both sides at least
     * minSideLength.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 16186);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        final double w = options.outWidth;
        final double h = options.outHeight;
        // Dividing each side by s divides the pixel count by s squared, hence the square root
        // rounded up; 4000x3000 with a budget of 1000000 gives ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound;
        if (minSideLength == -1) {
            // With no side limit the upper bound is fixed at 128.
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / minSideLength),
                    Math.floor(h / minSideLength));
        }
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        // When both limits are set and their ranges overlap, the side-length bound is returned
        // rather than the pixel bound.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    private static final String TAG = "BitmapUtils";

    /**
     * 通过资源Id获取位图
     *
     * @param context   上下文
     * @param sourceRes 资源Id
     */
    public static Bitmap createBitmapFromResource(Context context, @DrawableRes int sourceRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(sourceRes)}, null, changeQuickRedirect, true, 16187);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Vector resources are XML, which BitmapFactory cannot decode, so they are drawn onto a
        // canvas instead; other resources are decoded again by BitmapFactory rather than taken
        // from this drawable.
        Drawable drawable = ContextCompat.getDrawable(context, sourceRes);
        if (drawable instanceof VectorDrawable) {
            return getBitmapFromVectorDrawable((VectorDrawable) drawable);
        } else {
            return BitmapFactory.decodeResource(context.getResources(), sourceRes);
        }
    }

    private static Bitmap getBitmapFromVectorDrawable(VectorDrawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 16188);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Always ARGB_8888 so transparent parts stay transparent; the canvas matches the intrinsic
        // size, so the bounds set below cover the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
