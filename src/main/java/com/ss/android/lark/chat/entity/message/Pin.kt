package com.ss.android.lark.chat.entity.message

import com.ss.android.diff.Diffable

/**
 * Desc Pin信息: who pinned a message and when.
 */
data class Pin(val operatorId: String, val pinTime: Long) : Diffable<Pin> {
    override fun isContentSame(other: Pin?): Boolean = this == other
}
