package com.ss.android.lark.notification.frame;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.offline.OfflineNotification;

/**
 * Registers notification kinds into the NotificationFactory and shows offline pushes through
 * OfflineNotification.
 */
public class NotificationController implements INotificationController {
    public static NotificationController getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final NotificationController INSTANCE = new NotificationController();
    }

    @Override
    public void registerNotification(int type, AbstractNotification notification) {
        NotificationFactory.getInstance().register(type, notification);
    }

    @Override
    public void showNotification(Context context, JSONObject data) {
        // Built per push: OfflineNotification reads the module's dependency when it is made.
        new OfflineNotification().show(context, data);
    }
}
