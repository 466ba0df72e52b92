package com.ss.android.vc.lark.notification;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.vc.entity.VCRingNotificationData;

/**
 * Builds the ring notification from its notice: title and text of the call, keyed by the notice
 * key, the same id that VCRingNotificationCanceler cancels.
 */
public class VCRingNotificationDisplayer extends AbstractNotification.AbstractNotificationDisplayer<VCRingNotificationData> {

    @Override
    public VCRingNotificationData buildNotificationData(Object data) {
        if (!(data instanceof Notice)) {
            return null;
        }
        Notice notice = (Notice) data;
        VCRingNotificationData notificationData = new VCRingNotificationData();
        notificationData.title = notice.title;
        notificationData.content = notice.content;
        notificationData.ticker = notice.content;
        notificationData.notificationId = notice.key == null ? 0 : notice.key.hashCode();
        notificationData.tag = notice.key;
        return notificationData;
    }
}
