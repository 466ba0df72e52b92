/*
 * Builds a horizontal banner in code: a text that takes the free width and a close icon at the
 * end. setTipMsg fills the text and records the meeting id and message key for later lookup. It
 * makes the text tappable only when the notice has a typed key and a listener is given.
 */
package com.ss.android.vc.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.entity.VcI18nKeyInfo;
import com.ss.android.vc.entity.VcMsgInfo;

/**
 * The banner of a server notice in a meeting: its text, tappable when the notice carries a jump
 * (a link or "upgrade"), and a close button.
 */
public class TipInfoView extends LinearLayout {

    public interface OnJumpListener {
        void onJump(VcI18nKeyInfo info);
    }

    private final TextView mTipText;
    private final ImageView mTipClose;
    private String mMeetingId;
    private String mMessageKey;

    public TipInfoView(Context context) {
        this(context, null);
    }

    public TipInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#E6FFFFFF"));
        // One 12dp padding value, also used to size the close icon at twice that (24dp square).
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTipText = new TextView(context);
        mTipText.setTextColor(Color.parseColor("#1F2329"));
        // Zero width with weight 1 lets the text take all the space left beside the icon.
        addView(mTipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTipClose = new ImageView(context);
        mTipClose.setImageResource(R.drawable.vc_minimize);
        addView(mTipClose, new LayoutParams(pad * 2, pad * 2));
    }

    public void setTipMsg(String meetingId, VcMsgInfo msgInfo, OnJumpListener listener) {
        mMeetingId = meetingId;
        // A null notice shows empty text and clears the key and the click listener.
        mTipText.setText(msgInfo == null ? "" : msgInfo.getMessage());
        final VcI18nKeyInfo keyInfo = msgInfo == null ? null : msgInfo.getMsg_i18n_key();
        mMessageKey = keyInfo == null ? null : keyInfo.getKey();
        if (keyInfo != null && keyInfo.getType() != null && listener != null) {
            mTipText.setOnClickListener(v -> listener.onJump(keyInfo));
        } else {
            // Clearing the listener keeps a reused banner from jumping with an earlier notice's
            // key.
            mTipText.setOnClickListener(null);
        }
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    /** The key of the shown message, which a later update names to close it. */
    public String getMessageKey() {
        return mMessageKey;
    }

    /**
     * The view sets no click handling on the close icon, so callers attach it here.
     */
    public ImageView getTipClose() {
        return mTipClose;
    }
}
