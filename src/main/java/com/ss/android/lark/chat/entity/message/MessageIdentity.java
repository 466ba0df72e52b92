package com.ss.android.lark.chat.entity.message;

import java.io.Serializable;

/**
 * Which message a picture or video in the gallery comes from: the message id, the source it lives
 * in (id and kind), and which gallery actions are hidden for it.
 */
public class MessageIdentity implements Serializable {

    /** The kind of place the message lives in. */
    public enum SourceType {
        UNKNOWN(0),
        CHAT(1);

        private final int number;

        SourceType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    private final String messageId;
    private final String sourceId;
    private final SourceType sourceType;
    private boolean hideJumpChat;
    private boolean hideSaveToDriver;

    public MessageIdentity(String messageId, String sourceId, SourceType sourceType) {
        this.messageId = messageId;
        this.sourceId = sourceId;
        this.sourceType = sourceType == null ? SourceType.UNKNOWN : sourceType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public boolean isHideJumpChat() {
        return hideJumpChat;
    }

    public void setHideJumpChat(boolean hideJumpChat) {
        this.hideJumpChat = hideJumpChat;
    }

    public boolean isHideSaveToDriver() {
        return hideSaveToDriver;
    }

    public void setHideSaveToDriver(boolean hideSaveToDriver) {
        this.hideSaveToDriver = hideSaveToDriver;
    }
}
