/*
 * A process-wide registry from notification type numbers to notification kinds, created lazily
 * through the Holder class.
 */
package com.ss.android.lark.notification.frame;

import android.util.SparseArray;

import com.ss.android.lark.notification.export.AbstractNotification;

/**
 * Holds the notification kinds by type; the controller registers them here.
 */
public class NotificationFactory implements INotificationFactory {
    private final SparseArray<AbstractNotification> notifications = new SparseArray<>();

    public static NotificationFactory getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final NotificationFactory INSTANCE = new NotificationFactory();
    }

    /**
     * Both methods lock the instance, since SparseArray isn't thread-safe. Registering a type that
     * already exists replaces the earlier kind.
     */
    synchronized void register(int type, AbstractNotification notification) {
        notifications.put(type, notification);
    }

    @Override
    public synchronized AbstractNotification getNotification(int type) {
        // Returns null for a type that was never registered.
        return notifications.get(type);
    }
}
