/*
 * Playback bar built by inflating lark_play_control_bar into itself. A binding object is then
 * created with this view as both target and source. The fields hold a play/pause toggle, a seek
 * bar and a duration label.
 */
package com.ss.android.lark.widget.lark_chat_keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ss.android.lark.widgets.R;

/**
 * The bar under a played recording: play/pause, the position and the length.
 */
public class PlayControlBar extends LinearLayout {
    /**
     * Package-visible fields; this class itself never assigns them.
     */
    CheckBox mPlayBtn;
    SeekBar mSeekBar;
    TextView mDurationTv;

    public PlayControlBar(Context context) {
        this(context, null);
    }

    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lark_play_control_bar, this, true);
        // The binding is created only after inflation, so the layout's views are already children
        // of this bar when it runs.
        new PlayControlBar_ViewBinding(this, this);
    }
}
