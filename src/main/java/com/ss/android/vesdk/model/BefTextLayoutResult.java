package com.ss.android.vesdk.model;

import android.graphics.Bitmap;

/**
 * An AR text drawn into a bitmap, with the number of lines it took.
 */
public class BefTextLayoutResult {
    private final Bitmap bitmap;
    private final int lineCount;

    public BefTextLayoutResult(Bitmap bitmap, int lineCount) {
        this.bitmap = bitmap;
        this.lineCount = lineCount;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLineCount() {
        return lineCount;
    }
}
