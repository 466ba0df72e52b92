package com.ss.android.lark.notification.frame;

import com.ss.android.lark.notification.export.AbstractNotification;

/**
 * Hands out the notification registered for a type.
 */
public interface INotificationFactory {
    AbstractNotification getNotification(int type);
}
