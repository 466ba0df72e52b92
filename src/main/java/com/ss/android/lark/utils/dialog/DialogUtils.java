/*
 * Builds two plain dialogs without showing them, so the caller must call show(). One is an alert
 * with a message and one button that closes it. The other is a titleless dialog around a
 * caller-supplied view.
 */
package com.ss.android.lark.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Plain dialogs: a message with one button that closes it, and a dialog around a given view.
 */
public class DialogUtils {

    public static Dialog generateSingleButtonDialog(Context context, String message, String buttonText) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public static Dialog generateCustomViewDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // A tap outside cancels the dialog, which also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
