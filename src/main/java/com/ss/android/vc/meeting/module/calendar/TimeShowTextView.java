package com.ss.android.vc.meeting.module.calendar;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the time of a calendar event. An event over several days shows its start and its end on
 * lines of their own, split at the range's " - "; a one-day event stays on one line.
 */
public class TimeShowTextView extends AppCompatTextView {
    private static final String RANGE_SEPARATOR = " - ";

    public TimeShowTextView(Context context) {
        super(context);
    }

    public TimeShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSplitText(String text, boolean isSameDay) {
        if (text == null) {
            setText("");
            return;
        }
        int index = text.indexOf(RANGE_SEPARATOR);
        if (isSameDay || index < 0) {
            setText(text);
            return;
        }
        setText(text.substring(0, index + RANGE_SEPARATOR.length()).trim() + "\n"
                + text.substring(index + RANGE_SEPARATOR.length()));
    }
}
