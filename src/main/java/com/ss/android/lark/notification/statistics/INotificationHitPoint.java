package com.ss.android.lark.notification.statistics;

/**
 * Reports that a push notification was shown.
 */
public interface INotificationHitPoint {
    void reportNoticeShow(String chatId, String messageId, long showTime, String chatType, String noticeType);
}
