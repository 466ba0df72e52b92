/*
 * Pairs an image file with its pixel dimensions, substituting 80 for any size that is not positive
 * and giving an empty string instead of a path when the file is unusable.
 */
package com.ss.android.lark.image.service;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ImageFileInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public File file;
    private int[] sizes;

    public ImageFileInfo(File file, int[] sizes) {
        this.file = file;
        this.sizes = sizes;
    }

    // Falls back to 80 when no positive width is known
    public int getWidth() {
        // Index 0 holds the width and index 1 the height, so sizes needs at least two entries; for
        // example {0, 600} gives width 80 and height 600.
        int[] sizes = this.sizes;
        return sizes[0] <= 0 ? 80 : sizes[0];
    }

    // Falls back to 80 when no positive height is known
    public int getHeight() {
        int[] sizes = this.sizes;
        return sizes[1] <= 0 ? 80 : sizes[1];
    }

    public String getPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        File file = this.file;
        String result = "";
        // The result stays "" when file is null, does not exist on disk, or has an empty path.
        if (!(file == null || !file.exists())) {
            String path = this.file.getPath();
            if (!TextUtils.isEmpty(path)) {
                result = path;
            }
        }
        return result;
    }
}
