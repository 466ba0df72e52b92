package com.ss.android.vc.common.widget.globaldialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * The window of the global PopupDialog: shows its title, message and buttons over whatever is on
 * screen, tells its listener which button was pressed, and closes.
 */
public class PopupDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PopupDialog popup = PopupDialog.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(popup.getTitle())
                .setMessage(popup.getMessage())
                .setCancelable(false);
        if (popup.getConfirmText() != null) {
            builder.setPositiveButton(popup.getConfirmText(), (dialog, which) -> {
                if (popup.getListener() != null) {
                    popup.getListener().onConfirm();
                }
                finish();
            });
        }
        if (popup.getCancelText() != null) {
            builder.setNegativeButton(popup.getCancelText(), (dialog, which) -> {
                if (popup.getListener() != null) {
                    popup.getListener().onCancel();
                }
                finish();
            });
        }
        builder.show();
    }
}
