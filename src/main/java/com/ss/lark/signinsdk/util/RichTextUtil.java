package com.ss.lark.signinsdk.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;
import com.ss.lark.signinsdk.v2.router.Router;

/**
 * Shows the server's rich step texts: HTML with links. A link's href is either the name of a next
 * step, whose payload is the entry of that name in the step's "next" JSON (the link then routes to
 * that step), or a web address, opened in the SDK's web page. An InterceptUrl may take the click
 * first.
 */
public class RichTextUtil {

    public interface InterceptUrl {
        /**
         * Returns true when it handled the click of href itself.
         */
        boolean onClickAndIntercept(String href);
    }

    public static void richTextForTextView(Context context, TextView textView, String text, JSONObject next) {
        richTextForTextView(context, textView, text, next, null);
    }

    public static void richTextForTextView(final Context context, TextView textView, String text, final JSONObject next, final InterceptUrl interceptUrl) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        Spanned html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            final String href = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClick(context, href, next, interceptUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        if (spans.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    static void onLinkClick(Context context, String href, JSONObject next, InterceptUrl interceptUrl) {
        if (interceptUrl != null && interceptUrl.onClickAndIntercept(href)) {
            return;
        }
        if (TextUtils.isEmpty(href)) {
            return;
        }
        if (next != null && next.get(href) instanceof JSONObject) {
            Router.start(context, href, next.getJSONObject(href), null);
        } else if (href.startsWith("http://") || href.startsWith("https://")) {
            UrlOpenHelper.openUrl(context, href);
        }
    }
}
