package com.ss.android.lark.chat.vo

import com.ss.android.diff.Diffable

/**
 * Desc 时间标签VO: the time label shown above a message.
 */
data class TimeLabelVO(val time: Long, val text: CharSequence) : Diffable<TimeLabelVO> {
    override fun isContentSame(other: TimeLabelVO?): Boolean = this == other
}
