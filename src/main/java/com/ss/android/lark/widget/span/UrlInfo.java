package com.ss.android.lark.widget.span;

/**
 * A link; href is where it leads.
 */
public class UrlInfo extends SpanInfo {
    public String href;
}
