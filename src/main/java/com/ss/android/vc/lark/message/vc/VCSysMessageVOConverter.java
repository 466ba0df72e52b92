/*
 * Turns system messages into VCSysContentVO for the video-chat cell and returns null for system
 * messages that are not video-chat ones. Reply previews for these messages show no text.
 */
package com.ss.android.vc.lark.message.vc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.lark.chat.export.entity.message.MessageType;
import com.ss.android.lark.chat.export.entity.message.OpenMessageInfo;
import com.ss.android.lark.chat.export.entity.message.content.OpenSystemContent;
import com.ss.android.lark.chat.export.vo.IOpenMsgVOConverter;
import com.ss.android.vc.VideoChatModule;

import org.jetbrains.annotations.NotNull;

public class VCSysMessageVOConverter implements IOpenMsgVOConverter<VCSysContentVO> {
    @NonNull
    @Override
    public MessageType supportType() {
        return MessageType.SYSTEM;
    }

    @Nullable
    @Override
    public VCSysContentVO convert(@NonNull OpenMessageInfo openMessageInfo) {
        // The cast assumes the content is OpenSystemContent, in line with supportType returning
        // SYSTEM; any other content would throw ClassCastException.
        final OpenSystemContent content = (OpenSystemContent) openMessageInfo.getMessage().getContent();
        if (content.isVCSystemMessage()) {
            // The VO is built from the system content together with the logged-in user's id.
            return new VCSysContentVO(content, VideoChatModule.getDependency().getLoginUserId());
        }
        // Null means this converter produces no VO for the message.
        return null;
    }

    @NotNull
    @Override
    public CharSequence getReplyDisplayText(@NonNull OpenMessageInfo openMessageInfo) {
        return "";
    }
}
