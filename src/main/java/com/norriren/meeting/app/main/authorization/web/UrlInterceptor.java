package com.norriren.meeting.app.main.authorization.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.lark.log.Log;

/**
 * Keeps the policy pages' WebView on web pages: a link with any other scheme (mail, phone, an app
 * link) is handed to the app that handles it, and the WebView does not load it.
 */
public class UrlInterceptor {
    private static final String TAG = "UrlInterceptor";

    /**
     * True when the link was taken away from the WebView.
     */
    public boolean shouldIntercept(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for scheme " + scheme);
        }
        return true;
    }
}
