/*
 * Turns VIDEO_CHAT messages into VideoMeetingContentVO objects for the meeting cell. Only content
 * of type 1 is converted; every other message yields null. Replies to these messages show a fixed
 * localized label.
 */
package com.ss.android.vc.lark.message.meeting.chatcell;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.lark.chat.export.entity.message.MessageType;
import com.ss.android.lark.chat.export.entity.message.OpenMessageInfo;
import com.ss.android.lark.chat.export.vo.IOpenMsgVOConverter;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.dto.VideoChatContent;

public class VideoMeetingMessageVOConverter implements IOpenMsgVOConverter<VideoMeetingContentVO> {
    @NonNull
    @Override
    public MessageType supportType() {
        return MessageType.VIDEO_CHAT;
    }

    @Nullable
    @Override
    public VideoMeetingContentVO convert(@NonNull OpenMessageInfo messageInfo) {
        // Casts the message content to VideoChatContent. A null content, or any type other than 1,
        // returns null.
        VideoChatContent videoChatContent = (VideoChatContent) messageInfo.getMessage().getContent();
        if (videoChatContent != null && videoChatContent.type == 1) {
            return new VideoMeetingContentVO(videoChatContent);
        }
        return null;
    }

    @NonNull
    @Override
    public CharSequence getReplyDisplayText(@NonNull OpenMessageInfo messageInfo) {
        // Ignores the message and always shows the video meeting invite label.
        return UIHelper.getString(R.string.View_G_VideoMeetingInviteLabel);
    }


}
