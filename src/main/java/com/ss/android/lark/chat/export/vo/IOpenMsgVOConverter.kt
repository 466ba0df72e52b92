package com.ss.android.lark.chat.export.vo

import com.ss.android.lark.chat.export.entity.message.MessageType
import com.ss.android.lark.chat.export.entity.message.OpenMessageInfo

/**
 * Desc content数据结构转化
 */
interface IOpenMsgVOConverter<T:ContentVO<*>> {
    /** The kind of message this converter takes. */
    fun supportType(): MessageType

    /** The content VO of the message, or null when this converter does not show it. */
    fun convert(messageInfo: OpenMessageInfo): T?

    /** The text a reply to the message shows of it. */
    fun getReplyDisplayText(messageInfo: OpenMessageInfo): CharSequence
}
