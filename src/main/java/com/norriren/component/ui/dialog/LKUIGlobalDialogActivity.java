package com.norriren.component.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

/**
 * A see-through activity that hosts a global dialog, so the dialog can be shown from any context.
 * The dialog finishes this activity when it is dismissed or cancelled.
 */
public class LKUIGlobalDialogActivity extends Activity {
    private static LKUIGlobalDialog pendingDialog;

    private LKUIGlobalDialog globalDialog;

    /**
     * The dialog that the next started activity shows.
     */
    public static void setGlobalDialog(LKUIGlobalDialog dialog) {
        pendingDialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalDialog = pendingDialog;
        pendingDialog = null;
        if (globalDialog == null) {
            finish();
            return;
        }
        LKUIDialog dialog = globalDialog.getLkuiDialogBuilder().build(this);
        dialog.setActivity(this);
        globalDialog.setDialog(dialog);
        globalDialog.setShowing(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (globalDialog != null) {
            globalDialog.setShowing(false);
            globalDialog.setDialog(null);
        }
    }
}
