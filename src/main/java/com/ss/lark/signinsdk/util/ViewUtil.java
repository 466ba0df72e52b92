package com.ss.lark.signinsdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * View helpers of the v2 screens.
 */
public class ViewUtil {
    private static final long CLICK_INTERVAL_MS = 500;

    /**
     * Sets a click listener that drops a second tap arriving within 500 ms of the last one, so a
     * double tap on "next" sends one request.
     */
    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long mLastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (mLastClick != 0 && now - mLastClick < CLICK_INTERVAL_MS) {
                    return;
                }
                mLastClick = now;
                listener.onClick(v);
            }
        });
    }
}
