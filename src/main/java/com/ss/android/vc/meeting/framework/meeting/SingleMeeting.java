/*
 * Implements IMeeting with every method inert: the three getters return null, and adding a status
 * listener or destroying does nothing, so callers get no ids, chat or type.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStatusChanged;

public class SingleMeeting implements IMeeting {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getCreatingId() {
        return null;
    }

    @Override
    public VideoChat getVideoChat() {
        return null;
    }

    @Override
    public VideoChat.Type getType() {
        return null;
    }

    @Override
    public void addStatusChangedListener(IMeetingStatusChanged statusChanged) {

    }

    @Override
    public void destroy() {

    }
}
