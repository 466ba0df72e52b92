/*
 * A text view that joins a list of LinkedText pieces into one string, then styles each piece's
 * character range. A piece with a URLSpan gets an underline plus a clickable span that calls its
 * listener; a piece with no span gets a colour span; every piece gets an absolute size in dp.
 * Pieces are made only through LinkedText.Builder, which supplies default colour and size, and
 * init must be called to show anything, replacing the text on each call.
 */
package com.ss.lark.signinsdk.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.UIUtils;

import java.util.List;

/**
 * 点击文本
 */

public class LinkClickTextView extends AppCompatTextView {

    public LinkClickTextView(Context context) {
        this(context, null);
    }

    public LinkClickTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ranges follow the order of concatenation: for pieces "Read " and "Terms", index runs 0 to 5
     * for the first and 5 to 10 for the second.
     */
    public void init(List<LinkedText> linkedTextList) {
        StringBuilder builder = new StringBuilder();
        for (LinkedText text : linkedTextList) {
            builder.append(text.text);
        }
        SpannableString spannableString = new SpannableString(builder);
        int index = 0;
        for (final LinkedText text : linkedTextList) {
            if (text.hasSpan()) {
                // A span of any other Span type gets neither colour nor click handling, only the
                // size span below.
                if (text.span instanceof LinkedText.URLSpan) {
                    final LinkedText.URLSpan urlSpan = (LinkedText.URLSpan) text.span;
                    spannableString.setSpan(new UnderlineSpan(), index, index + text.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Calls the listener with the tapped piece, so it can read its URL
                            // through getUrlSpan().
                            urlSpan.getUrlClickListener().onClick(widget, text);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Only sets the colour and skips the superclass call, so
                            // ClickableSpan's default link look does not apply; the underline
                            // comes from the UnderlineSpan above.
                            ds.setColor(UIUtils.getColor(getContext(), text.textColor));
                        }
                    }, index, index + text.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(getContext(), text.textColor)), index, index + text.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The true flag makes textSize count as dp, so the Builder default of 12 means 12dp.
            spannableString.setSpan(new AbsoluteSizeSpan(text.textSize, true), index, index + text.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            index = index + text.text.length();
        }


        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the tint drawn on a pressed link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(spannableString);
    }


    /**
     * The private constructor leaves Builder as the only way to create a piece.
     */
    public static class LinkedText {
        private String text;
        @ColorRes
        private int textColor;
        private int textSize;
        private Span span;

        private LinkedText(String text, int textColor, int textSize, Span span) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.span = span;

        }

        public boolean hasSpan() {
            return span != null;
        }

        public URLSpan getUrlSpan() {
            return span instanceof URLSpan ? (URLSpan) span : null;
        }

        public static class Builder {
            private String text = "";
            /**
             * A colour resource id, not a colour value; init resolves it through UIUtils.getColor.
             */
            private int textColor = R.color.lkui_N500;
            private int textSize = 12;
            private LinkedText.Span span = null;


            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(@ColorRes int textColor) {
                this.textColor = textColor;
                return this;
            }


            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder span(Span span) {
                this.span = span;
                return this;
            }

            public LinkedText build() {
                return new LinkedText(text, textColor, textSize, span);
            }
        }

        /**
         * A marker base type; init only acts on the URLSpan subclass.
         */
        public static class Span {

        }

        public static class URLSpan extends LinkedText.Span {
            private String url;
            private OnUrlClickListener urlClickListener;

            public URLSpan(String url, OnUrlClickListener urlClickListener) {
                this.url = url;
                this.urlClickListener = urlClickListener;
            }

            public String getUrl() {
                return url;
            }

            /**
             * init never reads the URL; it is only carried for the click listener.
             */
            public void setUrl(String url) {
                this.url = url;
            }

            public OnUrlClickListener getUrlClickListener() {
                return urlClickListener;
            }

            public interface OnUrlClickListener {
                void onClick(View view, LinkedText linkedText);
            }
        }
    }
}
