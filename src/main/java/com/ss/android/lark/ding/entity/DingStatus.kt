package com.ss.android.lark.ding.entity

import com.ss.android.diff.Diffable

/**
 * Desc 加急状态 of a message: whether it was sent urgently and how many of those it was sent to
 * have read it.
 */
data class DingStatus(val isDing: Boolean, val unreadCount: Int, val readCount: Int) : Diffable<DingStatus> {
    override fun isContentSame(other: DingStatus?): Boolean = this == other
}
