/*
 * Messages are built by chaining: create() gives an empty one whose event is 0 and whose source is
 * EVENT_UNKNOWN, and each setter returns the same object, so all fields can be set in one
 * expression before the message is sent.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.EventSource;

/**
 * One message to the meeting state machine: the event (SmEvents), where it came from, the
 * video chat it concerns and any launch extras.
 */
public class MessageArgs {
    public int event;
    public VideoChat videoChat;
    public EventSource eventSource = EventSource.EVENT_UNKNOWN;
    /**
     * Unlike the public fields, the launch extras are reached only through their setter and
     * getter.
     */
    private MessageExtraInfo messageExtraInfo;

    public static MessageArgs create() {
        return new MessageArgs();
    }

    public MessageArgs setEvent(int event) {
        this.event = event;
        return this;
    }

    public MessageArgs setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
        return this;
    }

    public MessageArgs setVideoChat(VideoChat videoChat) {
        this.videoChat = videoChat;
        return this;
    }

    public MessageArgs setMessageExtraInfo(MessageExtraInfo messageExtraInfo) {
        this.messageExtraInfo = messageExtraInfo;
        return this;
    }

    public MessageExtraInfo getMessageExtraInfo() {
        return messageExtraInfo;
    }

    @Override
    public String toString() {
        // Only the chat id is printed, not the whole chat, which keeps log lines short; a missing
        // chat prints as null.
        return "MessageArgs{event=" + event + ", eventSource=" + eventSource + ", videoChat="
                + (videoChat == null ? "null" : videoChat.getId()) + "}";
    }
}
