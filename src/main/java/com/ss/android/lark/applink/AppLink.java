package com.ss.android.lark.applink;

import android.net.Uri;

/**
 * One opened link: its Uri and the path that picks the handler.
 */
public class AppLink {
    private final Uri uri;

    public AppLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The path of the link, e.g. "/client/meeting/join" for larkm://meeting/client/meeting/join?no=1.
     */
    public String getPath() {
        return uri == null ? null : uri.getPath();
    }
}
