/*
 * Abstract base for meetings that fills the IMeeting methods shown with placeholder bodies: the
 * getters return null, and listener registration and destroy do nothing, so a subclass must
 * override whatever it needs.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStatusChanged;

public abstract class MultiMeeting implements IMeeting {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoChat.Type getType() {
        return null;
    }

    public VideoChat getVideoChat() {
        return null;
    }

    /**
     * The listener is not stored, so it never hears a status change unless a subclass overrides
     * this.
     */
    public void addStatusChangedListener(IMeetingStatusChanged listener) {
    }

    public String getCreatingId() {
        return null;
    }

    public void destroy() {
    }
}
