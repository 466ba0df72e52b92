package com.ss.android.vc.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose lines are spaced by a fixed line height (in pixels) rather than by the font's
 * own spacing; without one set it is a plain TextView.
 */
public class LineHeightTextView extends AppCompatTextView {
    private int mLineHeightPx;

    public LineHeightTextView(Context context) {
        this(context, null);
    }

    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineHeightPx(int lineHeightPx) {
        mLineHeightPx = lineHeightPx;
        int fontHeight = getPaint().getFontMetricsInt(null);
        if (lineHeightPx > 0 && lineHeightPx != fontHeight) {
            setLineSpacing(lineHeightPx - fontHeight, 1f);
        }
    }

    public int getLineHeightPx() {
        return mLineHeightPx;
    }
}
