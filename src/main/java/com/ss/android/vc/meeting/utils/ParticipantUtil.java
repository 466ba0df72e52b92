package com.ss.android.vc.meeting.utils;

import android.text.TextUtils;

import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantSettings;

import java.util.List;

/**
 * Looks up the local user's entry among a meeting's participants.
 */
public class ParticipantUtil {

    /**
     * The settings of the participant on this device, or null when the list holds none.
     */
    public static ParticipantSettings getOwnParticipantSetting(List<Participant> participants) {
        if (participants == null) {
            return null;
        }
        String deviceId = VideoChatModuleDependency.getDeviceId();
        for (Participant participant : participants) {
            if (participant != null && TextUtils.equals(participant.getDeviceId(), deviceId)) {
                return participant.getParticipantSettings();
            }
        }
        return null;
    }
}
