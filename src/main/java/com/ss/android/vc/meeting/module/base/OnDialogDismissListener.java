/*
 * Single no-argument callback, onDialogDismiss, that implementers run after a dialog closes.
 */
package com.ss.android.vc.meeting.module.base;

public interface OnDialogDismissListener {
    void onDialogDismiss();
}
