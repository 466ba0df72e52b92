package com.ss.android.push.daemon;

import android.content.Context;

/**
 * Starts the keep-alive daemon for the process it runs in.
 */
public interface IDaemonClient {
    void start(Context context);
}
