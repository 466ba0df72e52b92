package com.ss.android.lark.image.impl;

import android.os.SystemClock;

import com.ss.android.lark.image.ImageModule;
import com.ss.android.lark.image.dependency.IImageDependency;

import java.util.HashMap;
import java.util.Map;

/**
 * Times one picture load, from its creation to onLoadSuccess, and reports it through the image
 * dependency as "image_load" (cost in ms; the size and whether it was a preload as categories).
 */
public class PerfLoadPicMonitor {
    private final long startTime = SystemClock.elapsedRealtime();
    private boolean preload;

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void onLoadSuccess(String identity, int width, int height) {
        IImageDependency dependency = ImageModule.getDependency();
        if (dependency == null) {
            return;
        }
        Map<String, Float> values = new HashMap<>();
        values.put("cost", (float) (SystemClock.elapsedRealtime() - startTime));
        Map<String, String> categories = new HashMap<>();
        categories.put("preload", String.valueOf(preload));
        categories.put("size", width + "x" + height);
        Map<String, String> metrics = new HashMap<>();
        metrics.put("key", identity);
        dependency.reportImageEvent("image_load", values, categories, metrics, true);
    }
}
