package com.ss.android.lark.chat.export.api;

/**
 * Turns the chatter entities of other modules into OpenChatters. The meeting module holds one;
 * no parse is called on it yet.
 */
public interface IOpenChatterParser {
}
