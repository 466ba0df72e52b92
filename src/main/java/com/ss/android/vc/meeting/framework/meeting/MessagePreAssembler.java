package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;

/**
 * Completes a message before the state machine gets it: a message without a VideoChat is about
 * the meeting's own, and a create message brings the launch extras into the meeting.
 */
public abstract class MessagePreAssembler {
    protected final Meeting mMeeting;

    public MessagePreAssembler(Meeting meeting) {
        mMeeting = meeting;
    }

    public void assembleMessageAndSend(MessageArgs messageArgs) {
        if (messageArgs == null) {
            return;
        }
        if (messageArgs.videoChat == null) {
            messageArgs.setVideoChat(mMeeting.getVideoChat());
        }
        if (messageArgs.event == SmEvents.EVENT_CREATE) {
            mMeeting.setCreateExtraInfo(messageArgs);
        }
        sendMessage(messageArgs);
    }

    abstract void sendMessage(MessageArgs messageArgs);
}
