package com.ss.android.vc.meeting.framework.manager;

import android.text.TextUtils;

import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;

/**
 * Helpers on a VideoChat as the server sends it.
 */
public class MeetingUtil {

    /**
     * The participant that is this user on this device, or null when the VideoChat lists none.
     */
    public static Participant findLocalParticipant(VideoChat videoChat) {
        if (videoChat == null || videoChat.getParticipants() == null) {
            return null;
        }
        String userId = VideoChatModuleDependency.getUserId();
        String deviceId = VideoChatModuleDependency.getDeviceId();
        for (Participant participant : videoChat.getParticipants()) {
            if (participant != null && TextUtils.equals(participant.getId(), userId)
                    && TextUtils.equals(participant.getDeviceId(), deviceId)) {
                return participant;
            }
        }
        return null;
    }

    /**
     * The local participant's status, UNKNOWN when it is not listed.
     */
    public static Participant.Status getLocalStatus(VideoChat videoChat) {
        Participant local = findLocalParticipant(videoChat);
        return local == null || local.getStatus() == null ? Participant.Status.UNKNOWN : local.getStatus();
    }
}
