package com.ss.android.vc.lark.chattitlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.vc.R;

/**
 * The video-meeting entry in a chat's title bar: a camera icon, and "back to meeting" beside it
 * while the group has a meeting in progress. A secret chat shows no entry; without permission to
 * post in the chat the entry is dimmed and takes no clicks.
 */
public class TitleBarVcEntryView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mMeetingLabel;

    public TitleBarVcEntryView(Context context) {
        this(context, null);
    }

    public TitleBarVcEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        mIcon.setImageResource(R.drawable.ic_svg_call_menu_video_chat);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMeetingLabel = new TextView(context);
        mMeetingLabel.setText(R.string.View_N_BackToMeeting);
        mMeetingLabel.setVisibility(GONE);
        addView(mMeetingLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows or hides the "meeting in progress" label. */
    public void updateMeetingInfo(boolean hasMeeting) {
        mMeetingLabel.setVisibility(hasMeeting ? VISIBLE : GONE);
    }

    public void setSecret(boolean secret) {
        setVisibility(secret ? GONE : VISIBLE);
    }

    public void setPostPermission(boolean allowPost) {
        setEnabled(allowPost);
        setAlpha(allowPost ? 1f : 0.4f);
    }
}
