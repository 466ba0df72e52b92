package com.ss.android.vc.lark.message.vc;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.chat.export.entity.message.content.OpenSystemContent;
import com.ss.android.lark.chat.export.vo.ContentVO;

/**
 * A video call record left in a 1:1 chat, seen by the user loginUserId: its text, whether that
 * user placed the call, and the other side of the call, whom the button calls.
 */
public class VCSysContentVO extends ContentVO<OpenSystemContent> {
    private final String loginUserId;

    public VCSysContentVO(OpenSystemContent content, String loginUserId) {
        super(content);
        this.loginUserId = loginUserId;
    }

    public CharSequence getFormattedContent() {
        return getContent().getFormattedContent();
    }

    /** A call that never started offers to call (again or back). */
    public boolean isNeedActionText() {
        return !getContent().getType().isDuration();
    }

    public boolean isCallFromMe() {
        return loginUserId != null && loginUserId.equals(getContent().getCallerId());
    }

    /** The other side of the call. */
    public OpenChatter getTargetChatter() {
        OpenSystemContent content = getContent();
        return content.getChatter(isCallFromMe() ? content.getCalleeId() : content.getCallerId());
    }
}
