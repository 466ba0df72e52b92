/*
 * Returns the dialog after showing it, or null without showing anything when the context is null
 * or the action list is null or empty, so callers must check for null.
 */
package com.ss.lark.signinsdk.base.widget.menu;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * Shows menu actions as a list dialog (MenuDialog).
 */
public class UIMenu {

    public static Dialog showListMenu(Context context, List<IMenuAction> actions) {
        if (context == null || actions == null || actions.isEmpty()) {
            return null;
        }
        Dialog dialog = new MenuDialog(context, actions).getListDialog();
        dialog.show();
        return dialog;
    }
}
