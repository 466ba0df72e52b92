package com.ss.android.lark.chat.api;

/**
 * Turns the chatter entities that pushes carry into the app's Chatter. The tenant module only
 * holds one; no parse is called on it yet.
 */
public interface IChatterParser {
}
