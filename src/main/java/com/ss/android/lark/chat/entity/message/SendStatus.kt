package com.ss.android.lark.chat.entity.message

/**
 * Desc 发送状态 of a message this client sends.
 */
enum class SendStatus {
    SENDING,
    SUCCESS,
    FAIL
}
