/*
 * Passes a Notice through unchanged after logging its key, and maps it to an action type. The type
 * is 1 only when extra is set and state is 3; every other case gives 0, including null input.
 */
package com.ss.android.vc.lark.notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.vc.common.log.Logger;

public class VCRingNotificationDataProcessor implements AbstractNotification.INotificationDataProcessor<Notice> {
    private static final String TAG = "VCRingNotificationDataProcessor";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Notice prepareData(Notice notice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 27423);
        if (result.isSupported) {
            return (Notice) result.result;
        }
        // A null notice comes back as null without being logged, so callers must handle a null
        // result.
        if (null == notice) {
            return null;
        }
        Logger.i(TAG, "prepareData: notice.key = " + notice.key);
        return notice;
    }

    @Override
    public int getActionType(Notice notice) {
        // Null checks come before the state is read: a notice with state 3 but a null extra still
        // yields 0.
        if (null == notice || null == notice.extra) {
            return 0;
        }

        // For example, a non-null extra with state 3 returns 1, while the same notice with state 2
        // falls through to 0.
        if (notice.state == 3) {
            return 1;
        }

        return 0;
    }

}
