package com.ss.android.lark.chat.entity.message

import com.ss.android.lark.chat.export.entity.message.Content

/**
 * Desc 消息: a chat message: its id, its kind and what it carries.
 */
class Message(val id: String, val type: Type, val content: Content?) {
    enum class Type {
        UNKNOWN,
        TEXT,
        SYSTEM,
        VIDEO_CHAT
    }

    enum class Status {
        NORMAL,
        DELETED
    }
}
