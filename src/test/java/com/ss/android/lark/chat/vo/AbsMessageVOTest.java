/*
 * Builds minimal concrete message view objects to test the rules AbsMessageVO applies on top of
 * its getters. TextContent compares by its text, and TextVO wraps one. MessageVO returns fixed
 * values for everything except the message id, client id, text and reaction list, so each test
 * varies only those four. The tests expect hasReactions to be true only when some reaction has a
 * count above zero, and isSameMessage to follow the client id. They expect isEquivalentTo to need
 * the same client id, equal content and equal reactions.
 */
package com.ss.android.lark.chat.vo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.Pin;
import com.ss.android.lark.chat.entity.message.SendStatus;
import com.ss.android.lark.chat.entity.reaction.Reaction;
import com.ss.android.lark.chat.entity.reaction.ReactionInfo;
import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.chat.export.vo.ContentVO;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat message model's rules: which messages have reactions, which two view objects are the
 * same message, and which are the same message with the same content (what the chat list diffs).
 */
public class AbsMessageVOTest {

    /**
     * Value equality on the text is what lets two separately built messages holding "hi" count as
     * equivalent below.
     */
    static class TextContent extends Content {
        final String text;

        TextContent(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TextContent && ((TextContent) o).text.equals(text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    static class TextVO extends ContentVO<TextContent> {
        TextVO(String text) {
            super(new TextContent(text));
        }
    }

    static class MessageVO extends AbsMessageVO<TextVO> {
        final String messageId;
        final String cid;
        final TextVO content;
        final List<ReactionInfo> reactions;

        MessageVO(String messageId, String cid, String text, List<ReactionInfo> reactions) {
            this.messageId = messageId;
            this.cid = cid;
            this.content = new TextVO(text);
            this.reactions = reactions;
        }

        /**
         * The id getters return the constructor values and every other getter is fixed, so two
         * instances differ only in id, cid, text and reactions.
         */
        @Override public String getMessageId() { return messageId; }
        @Override public String getCid() { return cid; }
        @Override public String getLocalId() { return ""; }
        @Override public String getTraceId() { return ""; }
        @Override public boolean isRead() { return true; }
        @Override public boolean isDeleted() { return false; }
        @Override public TextVO getContent() { return content; }
        @Override public String getChatId() { return "chat-1"; }
        @Override public Message.Type getMessageType() { return Message.Type.TEXT; }
        @Override public ChatChatterVO getSender() { return new ChatChatterVO("u1", "Alice", ""); }
        @Override public boolean isEdited() { return false; }
        @Override public boolean isMentioned() { return false; }
        @Override public int getIndex() { return 3; }
        @Override public Message.Status getStatus() { return Message.Status.NORMAL; }
        @Override public SendStatus getSendStatus() { return SendStatus.SUCCESS; }
        @Override public List<ReactionInfo> getReactions() { return reactions; }
        @Override public Pin getPin() { return null; }
    }

    /**
     * Each reaction gets an empty user list, so hasReactions is tested against the count alone.
     */
    private static ReactionInfo reaction(String type, int count) {
        return new ReactionInfo(new Reaction(type, count), Collections.<String>emptyList());
    }

    @Test
    public void onlyAReactionSomeoneStillGivesCounts() {
        assertFalse(new MessageVO("m1", "c1", "hi", null).hasReactions());
        assertFalse(new MessageVO("m1", "c1", "hi", Collections.<ReactionInfo>emptyList()).hasReactions());
        // Reactions whose counts are all 0 are expected to count as none, the same as a null or
        // empty list.
        assertFalse(new MessageVO("m1", "c1", "hi", Arrays.asList(reaction("OK", 0), reaction("THUMBSUP", 0))).hasReactions());
        assertTrue(new MessageVO("m1", "c1", "hi", Arrays.asList(reaction("OK", 0), reaction("THUMBSUP", 2))).hasReactions());
    }

    @Test
    public void theClientIdTellsTheSameMessage() {
        // An empty message id still matches the message with id "m1", because both carry client id
        // "c1".
        MessageVO sent = new MessageVO("", "c1", "hi", null);
        MessageVO acked = new MessageVO("m1", "c1", "hi", null);
        assertTrue(sent.isSameMessage(acked));
        // The same message id with a different client id is expected not to match, so the client
        // id decides.
        assertFalse(acked.isSameMessage(new MessageVO("m1", "c2", "hi", null)));
        // A null argument is answered false rather than throwing.
        assertFalse(acked.isSameMessage(null));
    }

    @Test
    public void anEquivalentMessageHasTheSameContentAndReactions() {
        MessageVO message = new MessageVO("m1", "c1", "hi", Collections.singletonList(reaction("OK", 1)));
        assertTrue(message.isEquivalentTo(new MessageVO("m1", "c1", "hi", Collections.singletonList(reaction("OK", 1)))));
        assertFalse(message.isEquivalentTo(new MessageVO("m1", "c1", "edited", Collections.singletonList(reaction("OK", 1)))));
        // Only the reaction count differs here, 1 against 2, and that alone is expected to break
        // equivalence.
        assertFalse(message.isEquivalentTo(new MessageVO("m1", "c1", "hi", Collections.singletonList(reaction("OK", 2)))));
        // A different client id breaks equivalence even when the text and reactions match.
        assertFalse(message.isEquivalentTo(new MessageVO("m1", "c2", "hi", Collections.singletonList(reaction("OK", 1)))));
    }
}
