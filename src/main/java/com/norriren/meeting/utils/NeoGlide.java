package com.norriren.meeting.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Blocking downloads through Glide's cache; call off the main thread.
 */
public class NeoGlide {

    /**
     * Integer.MIN_VALUE for both sizes keeps the original size.
     */
    public static File downloadFile(Context context, String url, int width, int height) throws ExecutionException, InterruptedException {
        return Glide.with(context).downloadOnly().load(url).submit(width, height).get();
    }
}
