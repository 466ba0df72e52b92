/*
 * Each call builds fresh maps and makes at most one reportImageEvent call; when ImageModule has no
 * dependency, the event is dropped silently. Success and failure share the category key "success",
 * so both outcomes can be counted under one event name.
 */
package com.ss.android.lark.image.impl;

import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.dependency.IImageDependency;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports picture compressions through the image dependency as "image_compress": the cost in ms
 * and the sizes before and after for a success, a failure flag otherwise.
 */
public class PerfCompressPicMonitor {

    public static void reportCompressSuccess(long costMillis, String originalPath, String compressedPath) {
        IImageDependency dependency = ImageModule.getDependency();
        if (dependency == null) {
            return;
        }
        Map<String, Float> values = new HashMap<>();
        values.put("cost", (float) costMillis);
        // File.length returns 0 for a missing or unreadable file instead of throwing, so such a
        // path is reported as size 0; the float cast also loses exactness above 2^24 bytes.
        values.put("origin_size", (float) new File(originalPath).length());
        values.put("compressed_size", (float) new File(compressedPath).length());
        Map<String, String> categories = new HashMap<>();
        categories.put("success", "true");
        dependency.reportImageEvent("image_compress", values, categories, new HashMap<>(), true);
    }

    public static void reportCompressFailed() {
        IImageDependency dependency = ImageModule.getDependency();
        if (dependency == null) {
            return;
        }
        Map<String, String> categories = new HashMap<>();
        categories.put("success", "false");
        dependency.reportImageEvent("image_compress", new HashMap<>(), categories, new HashMap<>(), true);
    }
}
