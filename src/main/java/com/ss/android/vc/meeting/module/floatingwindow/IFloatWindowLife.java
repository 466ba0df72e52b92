/*
 * Lifecycle callbacks for a floating window: initialization, showing and dismissal.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

public interface IFloatWindowLife {

    void onInit();

    void onShow();

    void onDismiss();

}
