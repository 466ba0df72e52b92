package com.ss.android.lark.chat.export.ui.message.style

/**
 * Desc 表情回复样式: the reaction bar under a message: its top margin in px and its background type.
 */
class ReactionStyle private constructor(@JvmField val marginTop: Int, @JvmField val bgType: Int) {
    companion object {
        @JvmStatic
        fun create(marginTop: Int, bgType: Int): ReactionStyle = ReactionStyle(marginTop, bgType)

        /** No top margin. */
        @JvmStatic
        fun create(bgType: Int): ReactionStyle = ReactionStyle(0, bgType)
    }
}
