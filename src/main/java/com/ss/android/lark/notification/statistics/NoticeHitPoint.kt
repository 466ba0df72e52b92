/*
 * Reports a shown notification as a push_show event whose JSON payload carries chat, message, time
 * and type fields; callers use the one shared instance.
 */
package com.ss.android.lark.notification.statistics

import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.base.BaseHitPoint
import org.json.JSONObject

class NoticeHitPoint :BaseHitPoint(),INotificationHitPoint{
    override fun reportNoticeShow(chatId: String?, messageId: String?, showTime: Long, chatType: String?,
                                  noticeType: String) {
        // Null chat, message and chat-type IDs are sent as empty strings, so every key is present
        // in the payload.
        Statistics.sendEvent(Conf.Event.PUSH_SHOW, JSONObject()
                .put(Conf.Params.CHAT_ID, chatId ?: "")
                .put(Conf.Params.MESSAGE_ID, messageId ?: "")
                .put(Conf.Params.SHOW_TIME, showTime)
                .put(Conf.Params.CHAT_TYPE, chatType ?: "")
                .put(Conf.Params.NOTICE_TYPE, noticeType))
    }

    companion object {
        val instance = SingletonHolder.hitPoint
    }

    object SingletonHolder {
        val hitPoint = NoticeHitPoint()
    }
}
