/*
 * Carries why a session ended, whether cached data should be wiped, and a message for the user.
 * SessionExpiredProcessor builds it from a drive-module push and reads the three values back. Only
 * PASSWORD_CHANGED leads to a dialog, whose title is the message, before logout.
 */
package com.norriren.meeting.integrator;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.eventbus.BaseEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SessionExpiredEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    @REASON
    private int reason;
    private boolean clearCache = false;
    private String message = "";

    /**
     * Source-retained, so it only documents which ints the reason field accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface REASON {
        int UNKNOWN = -1;
        int SESSION_EXPIRED = 1;
        int MAC_ADDRESS_CONFLICT = 2;
        int RESIGNED = 3;// 被离职
        int PASSWORD_CHANGED = 4;// 密码被修改
        public static final int CHECK_SESSION = 10000;

        public static final int CHECK_SERVER_LOGIN_STATUS = 10001;
    }


    public SessionExpiredEvent(@REASON int reason, boolean clearCache, String message) {
        this.reason = reason;
        this.clearCache = clearCache;
        this.message = message;
    }

    public int getReason() {
        return reason;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public String getMessage() {
        return message;
    }
}
