package com.ss.android.lark.notification.frame;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.notification.export.AbstractNotification;

/**
 * Registers the notification kinds by type and shows offline (push) notifications.
 */
public interface INotificationController {
    void registerNotification(int type, AbstractNotification notification);

    void showNotification(Context context, JSONObject data);
}
