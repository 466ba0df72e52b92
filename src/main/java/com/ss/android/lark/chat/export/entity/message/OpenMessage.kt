/*
 * Exposes a message's content as the Content subtype the caller's type argument names.
 */
package com.ss.android.lark.chat.export.entity.message

interface OpenMessage {
    fun <T: Content> getContent():T
}
