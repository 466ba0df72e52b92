package com.ss.android.vc.lark.message.meeting.cardview;

/**
 * What a meeting card needs of the message it stands in: the message id and whether the message
 * has reactions under it.
 */
public class CardSubMessageInfo {
    public final String messageId;
    public final boolean hasReactions;

    public CardSubMessageInfo(String messageId, boolean hasReactions) {
        this.messageId = messageId;
        this.hasReactions = hasReactions;
    }
}
