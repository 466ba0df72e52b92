package com.ss.android.lark.chat.export.vo

import com.ss.android.diff.Diffable
import com.ss.android.lark.chat.export.entity.message.Content

/**
 * Desc 消息内容VO: the content of one message as its cell shows it. Two content VOs are the same
 * when they are of one class and hold equal content.
 */
abstract class ContentVO<T : Content>(open val content: T) : Diffable<ContentVO<*>> {
    override fun isContentSame(other: ContentVO<*>?): Boolean {
        return other != null && javaClass == other.javaClass && content == other.content
    }
}
