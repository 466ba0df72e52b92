package com.ss.android.vc.meeting.module.feedback;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A tab of the feedback page (audio/video or screen sharing): the chosen one is shown in blue.
 */
public class MeetingFeedbackSelector extends AppCompatTextView {

    public MeetingFeedbackSelector(Context context) {
        this(context, null);
    }

    public MeetingFeedbackSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.parseColor("#3370FF") : Color.parseColor("#646A73"));
    }
}
