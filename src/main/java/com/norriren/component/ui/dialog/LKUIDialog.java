package com.norriren.component.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatDialog;

import com.norriren.component.ui.suiteui.R;

/**
 * The dialog that LKUIDialogBuilder assembles. It shows only over a live activity. A dialog shown
 * for a global dialog finishes its host activity when it goes away.
 */
public class LKUIDialog extends AppCompatDialog {
    private static boolean newStyle;

    private final Context context;
    private Activity activity;

    public LKUIDialog(Context context, int theme) {
        // A theme of 0 selects LKUI_Dialog.
        super(context, theme == 0 ? R.style.LKUI_Dialog : theme);
        this.context = context;
    }

    /**
     * Whether builders made from now on take the new default layouts.
     */
    public static boolean isNewStyle() {
        return newStyle;
    }

    public static void setNewStyle(boolean enabled) {
        newStyle = enabled;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows only when the context leads to an activity that is not finishing; a dialog needs an
     * activity window.
     */
    @Override
    public void show() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && !((Activity) c).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        finishHost();
    }

    @Override
    public void cancel() {
        super.cancel();
        finishHost();
    }

    private void finishHost() {
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }
}
