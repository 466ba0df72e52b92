package com.ss.android.vc.common.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for the avatar backgrounds of the call page: the image is first scaled down by
 * {@code sampling}, then each pixel becomes the mean of the (2 * radius + 1)^2 square around it
 * (a box blur, horizontal then vertical pass). The result has the scaled-down size.
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius, int sampling) {
        int scale = Math.max(1, sampling);
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] tmp = new int[pixels.length];
            boxPass(pixels, tmp, width, height, radius, true);
            boxPass(tmp, pixels, width, height, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
