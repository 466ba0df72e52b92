/*
 * Wraps one OpenMessage; converters build content VOs from this wrapper.
 */
package com.ss.android.lark.chat.export.entity.message

/**
 * Desc 消息数据结构
 */
interface OpenMessageInfo {
    val message: OpenMessage
}
