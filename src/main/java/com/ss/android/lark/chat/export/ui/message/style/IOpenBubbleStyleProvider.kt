package com.ss.android.lark.chat.export.ui.message.style

import android.view.View
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.export.vo.OpenMessageVO

/**
 * Desc 气泡样式Provider
 */
interface IOpenBubbleStyleProvider<T: ContentVO<*>> {
    /** The bubble of the message, or null for the chat's default bubble. */
    fun getBubbleStyle(message: OpenMessageVO<T>, view: View): BubbleStyle?

    fun getReactionStyle(message: OpenMessageVO<T>): ReactionStyle?

    /** The look of a reply to the message, or null for the default one. */
    fun getReplyStyle(message: OpenMessageVO<T>): ReplyStyle?
}
