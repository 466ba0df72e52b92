package com.ss.android.lark.chat.vo

import com.ss.android.diff.Diffable

/**
 * Desc 聊天窗口成员VO: the sender or operator of a message as the chat shows them.
 */
data class ChatChatterVO(val id: String, val name: String, val avatarKey: String) : Diffable<ChatChatterVO> {
    override fun isContentSame(other: ChatChatterVO?): Boolean = this == other
}
