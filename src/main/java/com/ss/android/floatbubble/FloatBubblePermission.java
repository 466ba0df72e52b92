/*
 * Checks and requests the draw-over-other-apps permission. hasPermission treats releases before
 * Android M as permitted and otherwise asks Settings.canDrawOverlays. show and requestPermission
 * put up an AlertDialog built from a FloatPerssionText, and its confirm button calls
 * openPermissionSetting, which opens the system overlay-permission page for this package.
 */
package com.ss.android.floatbubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay (draw over other apps) permission that floating bubbles need: the check, and a dialog
 * whose confirm button opens the system page where the user grants it.
 */
public class FloatBubblePermission {

    public static boolean hasPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so older releases are reported as
        // permitted without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void show(Activity activity, FloatPerssionText text) {
        requestPermission(activity, text);
    }

    /** Shows the dialog; nothing is shown without an activity or once the permission is held. */
    public static void requestPermission(final Activity activity, FloatPerssionText text) {
        if (activity == null || activity.isFinishing() || hasPermission(activity)) {
            return;
        }
        // A null text is replaced by a new FloatPerssionText whose four fields are all still null.
        FloatPerssionText dialogText = text != null ? text : new FloatPerssionText();
        new AlertDialog.Builder(activity)
                .setTitle(dialogText.title)
                .setMessage(dialogText.message)
                .setPositiveButton(dialogText.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPermissionSetting(activity);
                    }
                })
                .setNegativeButton(dialogText.cancelText, null)
                .show();
    }

    static void openPermissionSetting(Activity activity) {
        // There is no overlay-permission page to open before API 23, so on those releases the
        // confirm click does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The "package:" Uri points the page at this app's own entry. If no activity handles that
        // form, the catch retries with the generic page that lists all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }
    }

    /** The dialog's texts: title, message and the two buttons. */
    public static class FloatPerssionText {
        String title;
        String message;
        String confirmText;
        String cancelText;

        public FloatPerssionText setTitle(String title) {
            this.title = title;
            return this;
        }

        public FloatPerssionText setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same as setMessage: the description becomes the dialog's message.
         */
        public FloatPerssionText setDescription(String description) {
            return setMessage(description);
        }

        public FloatPerssionText setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public FloatPerssionText setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }
    }
}
