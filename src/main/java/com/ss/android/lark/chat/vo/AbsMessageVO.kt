/*
 * Adds chat fields to the message VO contract and decides two things: when two VOs stand for the
 * same message, and when they also hold the same values. isSameMessage matches by reference or by
 * cid. isEquivalentTo builds on it by comparing every listed field and the content's own
 * isContentSame. hashCode mixes messageId, traceId and cid.
 */
package com.ss.android.lark.chat.vo

import com.ss.android.diff.DiffCompareUtils
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.Pin
import com.ss.android.lark.chat.entity.message.SendStatus
import com.ss.android.lark.chat.entity.reaction.ReactionInfo
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.export.vo.OpenMessageVO
import com.ss.android.util.CollectionUtils

/**
 * 聊天窗口消息VO抽象基类
 */
abstract class AbsMessageVO<T : ContentVO<*>> : OpenMessageVO<T> {
    abstract val chatId: String
    abstract val messageType: Message.Type
    abstract val sender: ChatChatterVO?
    abstract val isEdited: Boolean
    abstract val isMentioned: Boolean
    abstract val index: Int

    abstract val status: Message.Status
    abstract val sendStatus: SendStatus

    abstract val reactions: List<ReactionInfo>?
    override fun hasReactions(): Boolean {
        // After the isEmpty check the list is taken as non-null. Counts of [0, 0] give false, and
        // [0, 2] gives true at the second entry.
        if (CollectionUtils.isEmpty(reactions)) return false
        for (info in reactions!!) {
            if (info.reaction.count > 0) {
                return true
            }
        }
        return false
    }
    abstract val pin: Pin?

    /**
     * 是否是同一个消息：同一个对象，或 cid 相同。
     *
     * @param vo AbsMessageVO
     * @return true 指两个 VO 代表同一个消息，内容不一定相等。
     */
    fun isSameMessage(vo: AbsMessageVO<*>?): Boolean {
        return if (vo == null) false else this == vo || cid == vo.cid
    }

    /**
     * 判断两个 [AbsMessageVO] 等价，指是否同一个消息，且内容一致。
     *
     * @param vo AbsMessageVO
     * @return true：两个消息等价
     */
    fun isEquivalentTo(vo: AbsMessageVO<*>?): Boolean {
        if (vo == null) {
            return false
        }
        // The && chain stops at the first difference. For example, the same cid with isEdited true
        // against false gives false. messageId, traceId and localId are never compared, so VOs
        // that differ only in those still match.
        return isSameMessage(vo) &&
                messageType == vo.messageType &&
                DiffCompareUtils.isContentSame(sender, vo.sender) &&
                DiffCompareUtils.isEqualObject(chatId, vo.chatId) &&
                isDeleted == vo.isDeleted &&
                isEdited == vo.isEdited &&
                isMentioned == vo.isMentioned &&
                index == vo.index &&
                status == vo.status &&
                sendStatus == vo.sendStatus &&
                DiffCompareUtils.isContentSame(pin, vo.pin) &&
                DiffCompareUtils.areListsContentSame(reactions, vo.reactions) &&
                content.isContentSame(vo.content)
    }

    /**
     * For field hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        return (messageId.hashCode() * 31 + traceId.hashCode()) * 31 + cid.hashCode()
    }

    /**
     * 基类构造类
     *
     * @param <C> ContentVO 子类
     */
    abstract class Builder<C : ContentVO<*>, T : AbsMessageVO<C>, B : Builder<C, out T, B>> {
        /**
         * messageId and cid start empty and only subclasses can set them.
         */
        var messageId = ""
            protected set
        var cid = ""
            protected set
        /**
         * Unlike the other builder fields, status accepts null and has a public setter.
         */
        var status: Message.Status? = Message.Status.NORMAL
            set(status) {
                field = status
            }
        var sendStatus: SendStatus = SendStatus.SUCCESS
            protected set
    }
}
