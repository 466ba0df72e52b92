package com.ss.lark.signinsdk.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds "prefix + link" texts such as "No account? Register now".
 */
public class ChoosePolicyUtil {

    /**
     * Shows prefix followed by clickText in textView; only clickText is clickable and calls
     * listener.
     */
    public static void generateClickTextWithPrefix(TextView textView, String prefix, String clickText, final View.OnClickListener listener) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        int start = builder.length();
        if (clickText != null) {
            builder.append(clickText);
        }
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
