package com.ss.android.lark.widget.span;

/**
 * A mention of a user; text is the name shown.
 */
public class AtInfo extends SpanInfo {
    public String userId;
}
