/*
 * Shows a dialog as a bottom sheet. The dialog's window is pinned to the bottom, stretched to full
 * width and given the LKUI_BottomDialogAnim window animation, and then the dialog is shown.
 */
package com.ss.android.lark.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.lark.widgets.R;

/**
 * Shows dialogs as bottom sheets: full width, pinned to the bottom, sliding in from below.
 */
public class AnimationUtil {

    public static void showDialogFromBottom(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        // If the dialog has no window, the styling is skipped and the dialog is still shown.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LKUI_BottomDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The attributes must be written back, or the width change does not take effect.
            window.setAttributes(params);
        }
        dialog.show();
    }
}
