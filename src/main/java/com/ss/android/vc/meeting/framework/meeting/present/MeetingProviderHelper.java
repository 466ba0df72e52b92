/*
 * Lets code that holds only a Context reach the meeting by casting that Context to
 * IMeetingProvider.
 */
package com.ss.android.vc.meeting.framework.meeting.present;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class MeetingProviderHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null context or one not implementing IMeetingProvider, so callers must
     * check.
     */
    public synchronized static IMeetingProvider toMeetingProvider(Context context) {
        if (context != null && context instanceof IMeetingProvider) {
            return (IMeetingProvider) context;
        }
        return null;
    }

}
