package com.ss.android.photoeditor.hitpoint;

import android.util.Log;

/**
 * Click tracking of the photo editor: counts each tracked click and writes it to the log.
 */
public class HitPointHelper {
    public static final HitPointHelper INSTANCE = new HitPointHelper();

    private int backClickCount;

    private HitPointHelper() {
    }

    public void trackBackClick() {
        backClickCount++;
        Log.i("HitPointHelper", "photo_editor_back_click count=" + backClickCount);
    }

    public int getBackClickCount() {
        return backClickCount;
    }
}
