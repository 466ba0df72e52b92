package com.ss.android.ttvecamera;

import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Size choices and clamping for the cameras.
 */
public class TECameraUtils {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Clamps to the camera area range -1000..1000.
     */
    public static int clamp(int value) {
        return clamp(value, -1000, 1000);
    }

    public static List<TEFrameSizei> toFrameSizes(List<Size> sizes) {
        List<TEFrameSizei> result = new ArrayList<>();
        if (sizes != null) {
            for (Size size : sizes) {
                result.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
            }
        }
        return result;
    }

    /**
     * The size nearest to target by width and height difference; the target itself when the
     * list is empty.
     */
    public static TEFrameSizei getClosestSize(List<TEFrameSizei> sizes, TEFrameSizei target) {
        if (sizes == null || sizes.isEmpty() || target == null) {
            return target;
        }
        TEFrameSizei best = null;
        long bestDiff = Long.MAX_VALUE;
        for (TEFrameSizei size : sizes) {
            long diff = Math.abs((long) size.width - target.width) + Math.abs((long) size.height - target.height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    /**
     * Like getClosestSize, but null for an empty list.
     */
    public static TEFrameSizei findClosestSize(List<TEFrameSizei> sizes, TEFrameSizei target) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        return getClosestSize(sizes, target);
    }

    /**
     * The largest size whose width/height ratio is within 0.05 of ratio; null when none is.
     */
    public static TEFrameSizei findSizeByRatio(List<TEFrameSizei> sizes, float ratio) {
        TEFrameSizei best = null;
        if (sizes == null) {
            return null;
        }
        for (TEFrameSizei size : sizes) {
            if (size.height == 0) {
                continue;
            }
            float sizeRatio = (float) size.width / size.height;
            if (Math.abs(sizeRatio - ratio) <= 0.05f && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The requested picture size when offered, else the largest offered one.
     */
    public static TEFrameSizei findPictureSize(List<TEFrameSizei> sizes, TEFrameSizei requested) {
        if (sizes == null || sizes.isEmpty()) {
            return requested;
        }
        if (requested != null && sizes.contains(requested)) {
            return requested;
        }
        TEFrameSizei largest = sizes.get(0);
        for (TEFrameSizei size : sizes) {
            if (size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return largest;
    }

    /**
     * A picture size with the preview's aspect ratio, nearest to the current picture size; the
     * offered size nearest to the current one when none shares the ratio.
     */
    public static TEFrameSizei matchPictureSize(List<TEFrameSizei> sizes, TEFrameSizei previewSize, TEFrameSizei pictureSize) {
        if (sizes == null || sizes.isEmpty()) {
            return pictureSize;
        }
        TEFrameSizei target = pictureSize != null ? pictureSize : previewSize;
        List<TEFrameSizei> sameRatio = new ArrayList<>();
        if (previewSize != null && previewSize.height != 0) {
            float ratio = (float) previewSize.width / previewSize.height;
            for (TEFrameSizei size : sizes) {
                if (size.height != 0 && Math.abs((float) size.width / size.height - ratio) <= 0.05f) {
                    sameRatio.add(size);
                }
            }
        }
        return getClosestSize(sameRatio.isEmpty() ? sizes : sameRatio, target);
    }

    /**
     * The size nearest to the requested one among those with the preview's ratio, or among all.
     */
    public static TEFrameSizei chooseSize(List<TEFrameSizei> sizes, TEFrameSizei previewSize, TEFrameSizei requested) {
        return matchPictureSize(sizes, previewSize, requested);
    }

    /**
     * Degrees of a Surface.ROTATION_* value.
     */
    public static int getDisplayRotation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
