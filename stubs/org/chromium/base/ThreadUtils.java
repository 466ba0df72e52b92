/*
 * Stand-in for the Chromium base library's ThreadUtils (not served here): runOnUiThread runs the
 * task now when on the main thread, else posts it to the main looper. Only the member that the
 * video-chat fast entry calls.
 */
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
