/*
 * Describes the chat a cell is created for: session, multi-select and read-only state.
 */
package com.ss.android.lark.chat.export.ui.message

/**
 * 聊天窗口统一的消息上下文
 */

interface IMessageContext {
    fun getSessionId(): String?

    fun isMultiSelect(): Boolean

    fun isReadOnly(): Boolean
}
