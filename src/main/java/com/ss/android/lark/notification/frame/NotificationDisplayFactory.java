/*
 * Builds a NotificationParam from a BaseNotificationData and hands it to
 * NotificationUtil.notifyMailBox, using the Context from NotificationModule's dependency. The
 * single instance is created lazily through the Holder class.
 */
package com.ss.android.lark.notification.frame;

import android.content.Context;

import com.ss.android.lark.notification.NotificationModule;
import com.ss.android.lark.notification.export.entity.BaseNotificationData;
import com.ss.android.lark.notification.export.entity.NotificationParam;
import com.ss.android.lark.utils.notification.NotificationUtil;

/**
 * Posts a packed notification to the system tray, with the fields the packer filled in.
 */
public class NotificationDisplayFactory {

    public static NotificationDisplayFactory getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final NotificationDisplayFactory INSTANCE = new NotificationDisplayFactory();
    }

    public void display(BaseNotificationData data) {
        // Does nothing for null data or a missing module dependency, because the Context below
        // comes from that dependency.
        if (data == null || NotificationModule.getDependency() == null) {
            return;
        }
        Context context = NotificationModule.getDependency().getContext();
        // autoCancel is forced to true for every notification here, whatever the data says.
        NotificationParam.Builder builder = new NotificationParam.Builder(data.notificationId, data.tag)
                .setPendingIntent(data.pendingIntent)
                .setSmallIcon(data.smallIcon)
                .setTicker(data.ticker)
                .setTitle(data.title)
                .setContent(data.content)
                .setAutoCancel(true)
                .setVibrate(data.isVibrate)
                .setSound(data.soundUri)
                .setChannelId(data.channelId);
        // 0 means no large icon, so no resource is decoded and the param's largeIcon stays null.
        if (data.largeIconRes != 0) {
            builder.setLargeIcon(context, data.largeIconRes);
        }
        NotificationUtil.inst(context).notifyMailBox(builder.build());
    }
}
