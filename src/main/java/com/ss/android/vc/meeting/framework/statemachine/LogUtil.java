/*
 * Builds a one-line log text of a VideoChat from its ids, type, end reason, participant count and
 * the status of the local participant that MeetingUtil finds.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;

/**
 * Short texts of state-machine data for the logs.
 */
public class LogUtil {

    public static String getVideoChatString(VideoChat videoChat) {
        // A null chat still yields a marker string, so callers can log without checking first.
        if (videoChat == null) {
            return "VideoChat{null}";
        }
        // The local participant may be absent; it then prints as none, and a null participant list
        // counts as 0.
        Participant local = MeetingUtil.findLocalParticipant(videoChat);
        return "VideoChat{id=" + videoChat.getId()
                + ", creatingId=" + videoChat.getCreatingId()
                + ", type=" + videoChat.getType()
                + ", endReason=" + videoChat.getEndReason()
                + ", participants=" + (videoChat.getParticipants() == null ? 0 : videoChat.getParticipants().size())
                + ", localStatus=" + (local == null ? "none" : local.getStatus())
                + "}";
    }
}
