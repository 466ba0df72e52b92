package com.ss.android.lark.widget.span;

/**
 * A phone number.
 */
public class PhoneInfo extends SpanInfo {
}
