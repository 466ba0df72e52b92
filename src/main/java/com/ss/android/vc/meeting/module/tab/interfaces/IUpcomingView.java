/*
 * Callback that an upcoming-events view implements so it can be told its data has changed.
 */
package com.ss.android.vc.meeting.module.tab.interfaces;

public interface IUpcomingView {
    void onDataChanged();
}
