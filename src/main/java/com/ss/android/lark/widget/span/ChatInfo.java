package com.ss.android.lark.widget.span;

/**
 * A link to a chat; text is the chat's name.
 */
public class ChatInfo extends SpanInfo {
    public String chatId;
}
