// Stand-in for the status-bar helper library com.jaeger.library (not served by Maven Central):
// only the members the app calls, colouring the window's status bar through the platform API.
package com.jaeger.library;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        setColorNoTranslucent(activity, activity.getWindow(), color);
    }

    public static void setColorNoTranslucent(Context context, Window window, int color) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
