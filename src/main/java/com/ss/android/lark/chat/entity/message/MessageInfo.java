package com.ss.android.lark.chat.entity.message;

import com.ss.android.lark.chat.entity.reaction.ReactionInfo;

import java.util.Collections;
import java.util.List;

/**
 * A message of a list (pins, replies) with the reactions it got.
 */
public class MessageInfo {
    private final Message message;
    private final List<ReactionInfo> reactions;

    public MessageInfo(Message message, List<ReactionInfo> reactions) {
        this.message = message;
        this.reactions = reactions == null ? Collections.<ReactionInfo>emptyList() : reactions;
    }

    public Message getMessage() {
        return message;
    }

    public String getId() {
        return message == null ? null : message.getId();
    }

    /** Whether someone reacted to the message: a reaction whose count is above zero. */
    public boolean hasReaction() {
        for (ReactionInfo info : reactions) {
            if (info.getReaction().getCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
