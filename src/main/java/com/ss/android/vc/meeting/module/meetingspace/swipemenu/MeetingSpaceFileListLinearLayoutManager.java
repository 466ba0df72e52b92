package com.ss.android.vc.meeting.module.meetingspace.swipemenu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list of the meeting space's files; it stops scrolling while a row's swipe menu is
 * being dragged sideways.
 */
public class MeetingSpaceFileListLinearLayoutManager extends LinearLayoutManager {
    private boolean mScrollEnabled = true;

    public MeetingSpaceFileListLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
