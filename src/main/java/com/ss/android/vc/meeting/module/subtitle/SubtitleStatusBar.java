package com.ss.android.vc.meeting.module.subtitle;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ss.android.vc.R;

/**
 * The bar shown in place of the subtitle list while subtitles are being turned on.
 */
public class SubtitleStatusBar extends AppCompatTextView {

    public SubtitleStatusBar(Context context) {
        this(context, null);
    }

    public SubtitleStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.View_G_SubtitlesLoading);
    }
}
