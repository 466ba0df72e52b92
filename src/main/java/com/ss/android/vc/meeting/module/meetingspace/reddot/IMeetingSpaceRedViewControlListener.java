/*
 * Callback that a controller uses to tell a view whether to show or hide its red dot.
 */
package com.ss.android.vc.meeting.module.meetingspace.reddot;

public interface IMeetingSpaceRedViewControlListener {
    void showRedDot(boolean show);
}
