package com.norriren.meeting.app.main.router;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.applink.AppLinkInstance;
import com.ss.android.lark.log.Log;

/**
 * Routes a link to the screen that handles it, through the app-link handlers registered at start
 * (InitAsyncAppLinkTask). internal tells a link opened from inside the app from one that came from
 * outside; it only shows in the log.
 */
public class RouterUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RouterUtil";

    private RouterUtil() {
    }

    /**
     * True when a handler took the link; a null link is never routed.
     */
    public static boolean tryRouteUri(Context context, Uri uri, boolean internal) {
        if (uri == null) {
            return false;
        }
        Log.i(TAG, "route " + (internal ? "internal" : "external") + " link");
        return AppLinkInstance.getInstance().openLink(context, uri);
    }

    public static void routeUri(Context context, Uri uri, boolean internal) {
        if (!tryRouteUri(context, uri, internal)) {
            Log.e(TAG, "no handler for link: " + uri);
        }
    }
}
