package com.norriren.component.dybrid.h5api.utils;

import android.net.Uri;

/**
 * Reads values out of router URLs.
 */
public class ParseUtil {

    /**
     * The decoded value of the first query parameter named key, or null when it is absent.
     */
    public static String getQueryParameter(Uri uri, String key) {
        return uri.getQueryParameter(key);
    }
}
