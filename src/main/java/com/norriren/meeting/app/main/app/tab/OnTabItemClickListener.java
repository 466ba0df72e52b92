/*
 * Receives the id of the tab whose view was clicked in the tab bar.
 */
package com.norriren.meeting.app.main.app.tab;

public interface OnTabItemClickListener {

    public void onTabItemClick(String tabId);
}
