package com.ss.android.vc.meeting.framework.meeting;

/**
 * Where a state-machine message came from.
 */
public enum EventSource {
    EVENT_UNKNOWN,
    EVENT_ACTIVITY,
    EVENT_DIALOG,
    EVENT_PUSH,
    EVENT_SERVER,
    EVENT_RTC,
    EVENT_TIMEOUT
}
