/*
 * Click listener that dismisses its dialog field if it is showing; the field must be assigned
 * before the first click.
 */
package com.ss.android.lark.widget.menu;

import android.app.Dialog;
import android.view.View;

/**
 * 取消的Listener事件
 */
public final class CancelClickListener implements View.OnClickListener {
    Dialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
