/*
 * Holds the three live-stream views found under a parent view; bind must run first, otherwise the
 * public fields stay null.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.view.View;

import com.ss.android.vc.R;

public class LivestreamItemHolder {

    public View mLabelInLeftTopView;
    public View mLabelInTitleView;
    public View mLiveStartView;

    public void bind(View parentView) {
        mLiveStartView = parentView.findViewById(R.id.live_start_view);
        mLabelInTitleView = parentView.findViewById(R.id.live_area);
        mLabelInLeftTopView = parentView.findViewById(R.id.meeting_live_left_top_layout);
    }
}
