package com.ss.android.lark.chat.export.entity.message.content

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.chat.export.entity.message.Content

/**
 * Desc 系统消息内容: a text the server leaves in a chat, a template whose {key} parts stand for
 * the values in contents, with the people it tells of: who called (callerId), who was called
 * (calleeId) and whose action left the message (triggerId).
 */
class OpenSystemContent(
    val type: SystemMessageType,
    val template: String,
    val contents: Map<String, String>,
    val callerId: String?,
    val calleeId: String?,
    val triggerId: String?,
    val chatters: Map<String, OpenChatter>
) : Content() {

    fun isVoIPSystemMessage(): Boolean = type.isVoIP()

    fun isVCSystemMessage(): Boolean = type.isVC()

    /**
     * The template with each {key} replaced by its value; a key with no value stays as written.
     */
    fun getFormattedContent(): String {
        var text = template
        for ((key, value) in contents) {
            text = text.replace("{$key}", value)
        }
        return text
    }

    fun getChatter(chatterId: String?): OpenChatter? = if (chatterId == null) null else chatters[chatterId]
}
