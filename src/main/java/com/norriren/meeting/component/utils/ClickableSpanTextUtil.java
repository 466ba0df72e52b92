package com.norriren.meeting.component.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Turns the parts of a text marked "@@...@@" into clickable links; the listener gets the index of
 * the link clicked, counted from 0 in text order. e.g. "Read the @@Terms@@ and the @@Policy@@":
 * "Terms" is 0, "Policy" is 1. The marks are removed from the text shown.
 */
public class ClickableSpanTextUtil {
    public static final String LINK_MARK = "@@";

    /**
     * When true, the privacy dialog shows only the privacy button instead of agree and disagree.
     */
    public static boolean privacyButtonOnly = false;

    /**
     * When true, NeoJumpIntercept intercepts jumps.
     */
    public static boolean interceptEnabled = false;

    public interface OnSpanClickListener {
        void onClick(int index);
    }

    public static void setClickableText(Context context, TextView textView, String text, OnSpanClickListener listener) {
        int linkColor = context != null ? ContextCompat.getColor(context, android.R.color.holo_blue_dark) : 0;
        textView.setText(buildLinks(text, linkColor, listener));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    public static void setClickableSpan(Context context, TextView textView, String text, OnSpanClickListener listener) {
        setClickableText(context, textView, text, listener);
    }

    static CharSequence buildLinks(String text, int linkColor, OnSpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int index = 0;
        int from = 0;
        while (true) {
            int start = text.indexOf(LINK_MARK, from);
            int end = start < 0 ? -1 : text.indexOf(LINK_MARK, start + LINK_MARK.length());
            if (start < 0 || end < 0) {
                builder.append(text.substring(from));
                return builder;
            }
            builder.append(text, from, start);
            int spanStart = builder.length();
            builder.append(text, start + LINK_MARK.length(), end);
            final int linkIndex = index++;
            builder.setSpan(new MyClickableSpan(linkColor) {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(linkIndex);
                    }
                }
            }, spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + LINK_MARK.length();
        }
    }
}
