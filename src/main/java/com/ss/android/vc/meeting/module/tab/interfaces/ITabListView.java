/*
 * Callback that a tab list view implements so it can be told its data has changed.
 */
package com.ss.android.vc.meeting.module.tab.interfaces;

public interface ITabListView {
    void onDataChanged();
}
