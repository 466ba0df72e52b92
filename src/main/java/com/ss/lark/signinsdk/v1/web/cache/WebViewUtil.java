package com.ss.lark.signinsdk.v1.web.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the sign-in web pages.
 */
public class WebViewUtil {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The url without its query and fragment (they carry device id and session), for logs.
     */
    public static String getLogUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    /**
     * The web register page opened at its login entry (query from=login).
     */
    public static String getLoginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("from", "login").build().toString();
    }
}
