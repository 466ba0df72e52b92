package com.ss.android.vc.meeting.framework.meeting;

/**
 * The view model of a page that shows the meeting's media (the in-meeting presenter builds on it).
 */
public class RtcViewModel extends MeetingViewModel {
}
