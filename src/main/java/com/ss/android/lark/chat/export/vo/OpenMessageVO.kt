/*
 * Lists the identifiers, read and deleted flags, reaction check and typed content shared by
 * message VOs.
 */
package com.ss.android.lark.chat.export.vo

/**
 * Desc 消息通用属性
 */
interface OpenMessageVO<T : ContentVO<*>> {
    val messageId: String
    val cid: String
    val localId: String
    val traceId: String
    val isRead: Boolean
    fun hasReactions(): Boolean
    val isDeleted: Boolean
    val content: T
}
