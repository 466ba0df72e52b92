package com.ss.android.lark.widget.span;

/**
 * A recognised piece of message text: its range [start, end), its text and its type (0 mention,
 * 1 URL, 2 phone, 3 chat).
 */
public class SpanInfo {
    public int start;
    public int end;
    public String text;
    public int type;
}
