package com.norriren.meeting.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a file written to shared storage, so it shows up in the gallery.
 */
public class NeoFileUtils {

    public static void notifyGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
