/*
 * Holds the full state of one chat message row, with every property writable only inside the
 * class. It answers the diff framework's content check through isFieldsSame. isFieldsSame first
 * requires the base class's isEquivalentTo, then compares the row-only values: selection, ding
 * status, time display, read state, counts, sender side, visibility, sort key and parent message.
 * isDeleted is derived from status, not stored.
 */
package com.ss.android.lark.chat.vo

import com.ss.android.diff.DiffCompareUtils
import com.ss.android.diff.Diffable
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.Pin
import com.ss.android.lark.chat.entity.message.SendStatus
import com.ss.android.lark.chat.entity.reaction.ReactionInfo
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.ding.entity.DingStatus

/**
 * 聊天窗口消息VO
 */
class ChatMessageVO<T : ContentVO<*>> : AbsMessageVO<T>(), Diffable<Diffable<*>> {
    override fun isContentSame(diffable: Diffable<*>?): Boolean {
        // Only a ChatMessageVO or null may be passed: another Diffable type throws
        // ClassCastException at the cast, and null gives false.
        return isFieldsSame(diffable as ChatMessageVO<*>?)
    }

    /**
     * Reading any of these lateinit values before it is set throws. hashCode and isFieldsSame read
     * most of them, so they must be filled first.
     */
    override lateinit var messageId: String
        private set
    override lateinit var cid: String
        private set
    override lateinit var traceId: String
        private set
    override lateinit var messageType: Message.Type
        private set
    override lateinit var localId: String
        private set
    override lateinit var chatId: String
        private set

    /**
     * isRead is the only property with a public setter, and no comparison reads it, so changing it
     * alone never makes isFieldsSame false.
     */
    override var isRead: Boolean = false
    override var isEdited: Boolean = false
        private set
    override var isMentioned: Boolean = false
        private set
    /**
     * True only when status is the DELETED constant.
     */
    override val isDeleted: Boolean
        get() = status === Message.Status.DELETED

    override var index: Int = 0
        private set
    override lateinit var content: T
        private set
    override lateinit var status: Message.Status
        private set
    override lateinit var sendStatus: SendStatus
        private set
    override var sender: ChatChatterVO? = null
        private set
    override var reactions: List<ReactionInfo>? = null
        private set

    override var pin: Pin? = null
        private set

    /**
     * Private, yet isFieldsSame reads vo.selected, since Kotlin's private access is per class, not
     * per instance.
     */
    private var selected: Boolean = false
    var dingStatus: DingStatus? = null
        private set
    var showTime: Boolean = false
        private set
    var readState: Int = 0
        private set
    var recalled: Boolean = false
        private set//消息是否被撤回
    var createTime: Long = 0
        private set
    var version: Int = 0
        private set
    lateinit var previewText: CharSequence
        private set
    var replyCount: Int = 0
        private set

    var threadCount: Int = 0
        private set

    private var operator: ChatChatterVO? = null

    private var parentMessage: ChatMessageVO<T>? = null

    private var isFromSelf: Boolean = false

    private var isHidden: Boolean = false

    private var sortKey: Int = 0

    var timeLabel: TimeLabelVO? = null
        private set

    /**
     * 是否是相同的消息，用于更新消息时的比较，
     * 比较基类的等价判断以及本类的各个属性值是否相同
     *
     * @param vo ChatMessageVO
     * @return true：两个消息相同
     */
    fun isFieldsSame(vo: ChatMessageVO<*>?): Boolean {
        // Because the base check comes first, a differing cid ends the comparison before any row
        // field is read. previewText is compared by equality, while VO-typed fields use
        // isContentSame.
        return if (vo == null) {
            false
        } else {
                super.isEquivalentTo(vo)
                && selected == vo.selected
                && DiffCompareUtils.isContentSame(dingStatus, vo.dingStatus)
                && showTime == vo.showTime
                && readState == vo.readState
                && recalled == vo.recalled
                && createTime == vo.createTime
                && version == vo.version
                && DiffCompareUtils.isEqualObject(previewText, vo.previewText)
                && replyCount == vo.replyCount
                && threadCount == vo.threadCount
                && isFromSelf == vo.isFromSelf
                && isHidden == vo.isHidden
                && sortKey == vo.sortKey
                && DiffCompareUtils.isContentSame(timeLabel, vo.timeLabel)
                && DiffCompareUtils.isContentSame(operator, vo.operator)
                && DiffCompareUtils.isContentSame(parentMessage, vo.parentMessage)
        }
    }

    /**
     * 构造类
     *
     * @param <T> ContentVO 子类
     */
    class Builder<T : ContentVO<*>> constructor() : AbsMessageVO.Builder<T, ChatMessageVO<T>, ChatMessageVO.Builder<T>>() {
        private var localId: String = ""
        private var traceId: String = ""
        private var summary: CharSequence = ""
    }
}
