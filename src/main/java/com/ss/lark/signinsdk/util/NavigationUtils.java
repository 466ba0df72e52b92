/*
 * Null-guarded wrappers around Context.startActivity. The Class and URL variants build an Intent
 * and pass it through startActivity(Context, Intent), so the new-task rule applies to them as
 * well. A null context, activity, target class, intent or url makes a call a silent no-op.
 */
package com.ss.lark.signinsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts screens from any context: a context that is not an activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class NavigationUtils {

    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Android throws when a non-activity context starts an activity without NEW_TASK, because
        // there is no task to put it in; note the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> clazz, Bundle arguments) {
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        startActivity(context, intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        // No new-task flag is added here, because a screen started in another task returns its
        // result as cancelled at once.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the url in the system browser.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
