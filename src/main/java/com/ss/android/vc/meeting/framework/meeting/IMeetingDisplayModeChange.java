/*
 * Callback given both the previous and the new Meeting.DisplayMode whenever the mode changes.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IMeetingDisplayModeChange {
    void onDisplayModeChange(Meeting.DisplayMode oldMode, Meeting.DisplayMode newMode);
}
