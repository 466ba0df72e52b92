/*
 * Holds a list of draw layers given at construction, together with a result bitmap that is set
 * later; only the result can be read from outside.
 */
package com.ss.android.photoeditor.base;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LayersResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap result;
    private List<Bitmap> layers;

    public LayersResult(List<Bitmap> drawLayers) {
        this.layers = drawLayers;
    }

    public void setResult(Bitmap result) {
        this.result = result;
    }

    public Bitmap getResult() {
        return result;
    }
}
