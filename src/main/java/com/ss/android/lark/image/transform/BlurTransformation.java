/*
 * Holds a blur radius and a sample size, read only through getters, with no setters or constructor
 * here.
 */
package com.ss.android.lark.image.transform;

import com.meituan.robust.ChangeQuickRedirect;

public class BlurTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int radius;

    private int sampleSize;

    public int getRadius() {
        return this.radius;
    }

    public int getSampleSize() {
        return this.sampleSize;
    }
}
