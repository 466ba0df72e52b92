/*
 * Turns system-type chat messages into VOIPSysContentVO objects for the cell. Only messages whose
 * system content reports a VoIP system message are converted, and every other system message
 * yields null.
 */
package com.ss.android.vc.lark.message.voip;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.lark.chat.export.entity.message.MessageType;
import com.ss.android.lark.chat.export.entity.message.OpenMessageInfo;
import com.ss.android.lark.chat.export.entity.message.content.OpenSystemContent;
import com.ss.android.lark.chat.export.vo.IOpenMsgVOConverter;
import com.ss.android.vc.VideoChatModule;

public class VOIPSysMessageVOConverter implements IOpenMsgVOConverter<VOIPSysContentVO> {

    @Nullable
    @Override
    public VOIPSysContentVO convert(@NonNull OpenMessageInfo messageInfo) {
        // The cast relies on supportType being SYSTEM, so that only system-message content is
        // routed to this converter.
        OpenSystemContent sysMsg = (OpenSystemContent) messageInfo.getMessage().getContent();
        if (sysMsg.isVoIPSystemMessage()) {
            // The current login user id is handed to the content object together with the system
            // content.
            return new VOIPSysContentVO(sysMsg, VideoChatModule.getDependency().getLoginUserId());
        }
        return null;
    }

    @NonNull
    @Override
    public CharSequence getReplyDisplayText(@NonNull OpenMessageInfo message) {
        // An empty string is returned as the reply preview for these messages.
        return "";
    }

    @NonNull
    @Override
    public MessageType supportType() {
        return MessageType.SYSTEM;
    }
}
