package com.ss.android.lark.chat.entity.reaction

import com.ss.android.diff.Diffable

/**
 * Desc 表情回复信息: a reaction on a message with the ids of the chatters who gave it.
 */
data class ReactionInfo(val reaction: Reaction, val chatterIds: List<String>) : Diffable<ReactionInfo> {
    override fun isContentSame(other: ReactionInfo?): Boolean = this == other
}
