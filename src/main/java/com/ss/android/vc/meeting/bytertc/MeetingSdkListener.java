package com.ss.android.vc.meeting.bytertc;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.meeting.framework.meeting.AbsByteRtcListener;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;

/**
 * A multi-party meeting's own engine listener: a lost connection, or an engine error that is not
 * one of the two ignored codes, ends the meeting through the state machine (event 210); speaker
 * volumes go to the meeting's active-speaker calculator.
 */
public class MeetingSdkListener extends AbsByteRtcListener {
    private static final String TAG = "MeetingSdkListener@";

    private final Meeting mMeeting;

    public MeetingSdkListener(Meeting meeting) {
        mMeeting = meeting;
    }

    @Override
    public void onError(int err) {
        Logger.i(TAG, "[onError] error = " + err);
        if (err == -5001 || err == -1042) {
            return;
        }
        if (err < 0) {
            sendConnectionLost();
        }
    }

    @Override
    public void onConnectionLost() {
        Logger.i(TAG, "[onConnectionLost]");
        sendConnectionLost();
    }

    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] infos, int totalVolume) {
        if (mMeeting.getActiveSpeakerCalculator() != null) {
            mMeeting.getActiveSpeakerCalculator().onAudioVolumeIndication(infos);
        }
    }

    private void sendConnectionLost() {
        mMeeting.sendMessage(MessageArgs.create()
                .setEvent(SmEvents.EVENT_RTC_CONNECTION_LOST)
                .setEventSource(EventSource.EVENT_RTC));
    }
}
