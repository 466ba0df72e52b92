/*
 * Event name and parameter keys used when reporting that a notification was shown.
 */
package com.ss.android.lark.notification.statistics

class Conf {
    class Event {
        companion object {
            /**
             * Sent as the event name by NoticeHitPoint.reportNoticeShow.
             */
            const val PUSH_SHOW = "push_show"
        }
    }

    class Params {
        companion object {
            const val CHAT_ID = "chat_id"
            const val CHAT_TYPE = "chat_type"
            const val MESSAGE_ID = "message_id"
            const val SHOW_TIME = "show_time"
            const val NOTICE_TYPE = "notice_type"
        }
    }
}
