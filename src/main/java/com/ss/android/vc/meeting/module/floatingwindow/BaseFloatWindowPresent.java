/*
 * Abstract base for floating window presenters that binds a Meeting through MeetingWindow, takes
 * on both the presenter and presenter-listener interfaces, and adds no members of its own.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingWindow;

public abstract class BaseFloatWindowPresent extends MeetingWindow implements IFloatWindowPresent, IFloatWindowPresentListener {
    public BaseFloatWindowPresent(Meeting meeting) {
        super(meeting);
    }
}
