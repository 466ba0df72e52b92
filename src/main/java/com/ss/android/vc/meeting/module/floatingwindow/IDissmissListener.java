/*
 * Single-method callback that signals a dismissal to whoever registered it.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

public interface IDissmissListener {
    void onDissmiss();
}
