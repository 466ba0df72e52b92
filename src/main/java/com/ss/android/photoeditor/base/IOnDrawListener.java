package com.ss.android.photoeditor.base;

import android.graphics.Bitmap;

/**
 * Where the editor's current picture is read and replaced.
 */
public interface IOnDrawListener {
    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);
}
