package com.ss.android.lark.chat.export.entity.message

/**
 * Desc 消息类型: the kind of a message, which picks the content converter and cell for it.
 */
enum class MessageType {
    UNKNOWN,
    TEXT,
    SYSTEM,
    VIDEO_CHAT
}
