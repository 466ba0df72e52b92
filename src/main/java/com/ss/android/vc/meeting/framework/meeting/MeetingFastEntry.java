package com.ss.android.vc.meeting.framework.meeting;

/**
 * The way back into a meeting whose page is not showing (a small entry over other pages). The
 * tag names the entry in the logs; the subclass says which meeting it leads to.
 */
public abstract class MeetingFastEntry {
    private final String mTag;

    public MeetingFastEntry(String tag) {
        mTag = tag;
    }

    public abstract Meeting getMeeting();

    @Override
    public String toString() {
        return "MeetingFastEntry{" + mTag + "}";
    }
}
