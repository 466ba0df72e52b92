package com.ss.android.lark.widget.linked_emojicon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text view of chat messages. Content is shown after an optional prefix; when clickable, links and
 * @mentions in it react to taps, and a tap on a mention is reported to the click listener.
 */
public class LinkEmojiTextView extends AppCompatTextView {
    private IAtStringClickListenr atStringClickListener;

    public LinkEmojiTextView(Context context) {
        super(context);
    }

    public LinkEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows prefix (may be null) followed by content; clickable turns on taps on links in it.
     */
    public void setContentText(CharSequence prefix, CharSequence content, boolean clickable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
        setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
    }

    /**
     * The colour (a colour resource) mentions are drawn in.
     */
    public void setAtTextColor(int colorRes) {
        setLinkTextColor(getResources().getColor(colorRes));
    }

    public void setAtStringClickListner(IAtStringClickListenr listener) {
        this.atStringClickListener = listener;
    }

    /**
     * Called by a mention span when it is tapped.
     */
    public void onAtStringClick(View view, String name, String chatterId) {
        if (atStringClickListener != null) {
            atStringClickListener.onAtClick(view, name, chatterId);
        }
    }

    public interface IAtStringClickListenr {
        void onAtClick(View view, String name, String chatterId);

        /** Whether the long press on the mention was handled. */
        boolean onAtLongClick(View view, String name, String chatterId);
    }
}
