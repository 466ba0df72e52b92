/*
 * Holds a link kept for later routing and the internal flag passed with it to RouterUtil.routeUri.
 */
package com.norriren.meeting.app.main.router;

import android.net.Uri;

public class RouterTask {
    public Uri uri;
    public boolean internal;
}
