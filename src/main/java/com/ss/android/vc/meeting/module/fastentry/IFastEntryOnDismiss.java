/*
 * Declares the single callback that is run when a fast entry is dismissed.
 */
package com.ss.android.vc.meeting.module.fastentry;

public interface IFastEntryOnDismiss {
    void onDismiss();
}
