/*
 * Cancels the system notification for a Notice, using the hashCode of the notice key as the
 * notification id. A null notice or an empty key cancels nothing and only logs an error.
 */
package com.ss.android.vc.lark.notification;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.utils.notification.NotificationUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;

public class VCRingNotificationCanceler implements AbstractNotification.INotificationCanceler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VCRingNotificationCanceler";

    @Override
    public void cancel(Notice notice) {
        // If a runtime patch supports this call, the patched code has done the work and the
        // default cancel is skipped.
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 27412).isSupported) {
            return;
        }
        if (notice != null && !TextUtils.isEmpty(notice.key)) {
            Logger.i(TAG, "cancel: notice.key = " + notice.key);
            // Only the notification whose id equals key.hashCode() is removed, so two different
            // keys with equal hashes map to the same id.
            NotificationUtil.inst(VcContextDeps.getAppContext()).cancel(notice.key.hashCode());
        } else {
            Logger.e(TAG, "cancel because notice or key is null");
        }
    }
}
