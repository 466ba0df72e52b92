package com.norriren.meeting.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps files the user saves: the album folder "Meetings" under Pictures, or under
 * the app's own pictures folder when the shared one can't be made.
 */
public class NeoFileUtil {
    public static final String MEETINGS_DIRECTORY = "Meetings";

    public static String getMeetingsDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MEETINGS_DIRECTORY);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), MEETINGS_DIRECTORY);
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
