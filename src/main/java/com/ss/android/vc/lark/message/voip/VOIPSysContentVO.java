package com.ss.android.vc.lark.message.voip;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.chat.export.entity.message.content.OpenSystemContent;
import com.ss.android.lark.chat.export.entity.message.content.SystemMessageType;
import com.ss.android.lark.chat.export.vo.ContentVO;

/**
 * An encrypted voice call record left in a 1:1 chat, seen by the user loginUserId: its kind and
 * text, whether that user placed the call or left the record, and the other side of the call.
 */
public class VOIPSysContentVO extends ContentVO<OpenSystemContent> {
    private final String loginUserId;

    public VOIPSysContentVO(OpenSystemContent content, String loginUserId) {
        super(content);
        this.loginUserId = loginUserId;
    }

    public SystemMessageType getSubType() {
        return getContent().getType();
    }

    public CharSequence getFormattedContent() {
        return getContent().getFormattedContent();
    }

    public boolean isCallFromMe() {
        return loginUserId != null && loginUserId.equals(getContent().getCallerId());
    }

    public boolean isTriggerFromMe() {
        return loginUserId != null && loginUserId.equals(getContent().getTriggerId());
    }

    /** The other side of the call. */
    public OpenChatter getTargetChatter() {
        OpenSystemContent content = getContent();
        return content.getChatter(isCallFromMe() ? content.getCalleeId() : content.getCallerId());
    }
}
