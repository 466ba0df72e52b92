/*
 * Callback pair for a dialog's two buttons: settings or cancel.
 */
package com.ss.android.vc.common.permission;

public interface DialogClickListener {

    void onSettingClick();

    void onCancelClick();
}
