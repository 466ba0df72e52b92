/*
 * Holds a list of layer bitmaps wrapped in a LayersResult and exposes that wrapper's result bitmap
 * for reading and replacing.
 */
package com.ss.android.photoeditor.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DrawHandler implements IOnDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Bitmap> bitmaps;
    @NonNull
    private LayersResult layersResult;
    private Matrix matrix;

    public interface IOnDrawHandlerCallback {
    }

    public DrawHandler(List<Bitmap> list) {
        this.bitmaps = list;
        // The same list reference is handed to the wrapper, which is created here so the @NonNull
        // field is set before any getter or setter runs.
        this.layersResult = new LayersResult(this.bitmaps);
        this.matrix = new Matrix();
    }

    public Bitmap getBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21880);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Delegates entirely to the wrapper; the bitmap list itself is not consulted here.
        return this.layersResult.getResult();
    }

    public void setBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 21881).isSupported) {
            return;
        }
        // Replaces the wrapper's result, so later getBitmap calls return this bitmap.
        this.layersResult.setResult(bitmap);
    }
}
