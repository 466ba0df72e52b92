/*
 * Before starting, adds NEW_TASK to the caller's intent when the context is not an Activity. A
 * null argument and a failed start both end the same way: onFailed runs if given, and false is
 * returned.
 */
package com.norriren.meeting.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity and runs onFailed instead of throwing when nothing can take the intent.
 */
public class NeoIntentUtils {

    public static boolean startActivitySafely(Context context, Intent intent, Runnable onFailed) {
        if (context == null || intent == null) {
            if (onFailed != null) {
                onFailed.run();
            }
            return false;
        }
        // Starting from an application or service context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            NLog.e("NeoIntentUtils", "startActivity failed: " + e);
            if (onFailed != null) {
                onFailed.run();
            }
            return false;
        }
    }
}
