package com.ss.android.lark.chat.export.ui.message.style

import android.graphics.drawable.Drawable

/**
 * Desc 气泡样式: the bubble a message cell sits in: its type (which bubble art), its background
 * (null: the type's own) and its paddings in px (left, top, right, bottom).
 */
class BubbleStyle private constructor(
    @JvmField val type: Int,
    @JvmField val background: Drawable?,
    @JvmField val paddings: IntArray
) {
    companion object {
        @JvmStatic
        fun create(type: Int, background: Drawable?, paddings: IntArray): BubbleStyle {
            return createWithPaddings(type, background, paddings)
        }

        /** paddings: left, top, right, bottom. */
        @JvmStatic
        fun createWithPaddings(type: Int, background: Drawable?, paddings: IntArray): BubbleStyle {
            require(paddings.size == 4) { "paddings must be left, top, right, bottom" }
            return BubbleStyle(type, background, paddings.copyOf())
        }

        /** The same padding on all four sides. */
        @JvmStatic
        fun createWithPadding(type: Int, background: Drawable?, padding: Int): BubbleStyle {
            return BubbleStyle(type, background, intArrayOf(padding, padding, padding, padding))
        }
    }
}
