package com.ss.android.lark.chat.entity.reaction

/**
 * Desc 表情回复: one reaction type on a message and how many gave it.
 */
data class Reaction(val type: String, val count: Int)
