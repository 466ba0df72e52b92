/*
 * Navigation hooks for a meeting's floating window and activity; both methods return true without
 * reading the meeting argument.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public class FloatWindowNav {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean navMeetingWindow(Meeting meeting) {
        return true;
    }

    public boolean navMeetingActivity(Meeting meeting) {
        return true;
    }
}
