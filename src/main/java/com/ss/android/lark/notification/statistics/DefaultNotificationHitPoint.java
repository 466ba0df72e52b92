/*
 * Fallback hit point that reports a notice-shown event stamped with the current time in
 * milliseconds and the source tag "other", passing null for the other arguments whatever notice is
 * given.
 */
package com.ss.android.lark.notification.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;

public class DefaultNotificationHitPoint implements AbstractNotification.INotificationHitPoint<Notice> {

    @Override
    public void recordHit(Notice notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 14178).isSupported) {
            return;
        }
        NoticeHitPoint.Companion.getInstance().reportNoticeShow(null, null, System.currentTimeMillis(), null, "other");
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
