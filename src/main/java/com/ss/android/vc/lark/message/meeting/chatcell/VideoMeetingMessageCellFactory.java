/*
 * Links the chat framework to the meeting card code. It returns a new
 * VideoMeetingMessageVOConverter on each request and builds one VideoMeetingMessageCell for each
 * context and callback it is given.
 */
package com.ss.android.vc.lark.message.meeting.chatcell;

import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenCellCallback;
import com.ss.android.lark.chat.export.ui.message.IOpenMessageCellFactory;

import org.jetbrains.annotations.NotNull;

public class VideoMeetingMessageCellFactory implements IOpenMessageCellFactory<VideoMeetingContentVO, VideoMeetingMessageVOConverter, VideoMeetingMessageCell> {
    @NotNull
    @Override
    public VideoMeetingMessageVOConverter getVOConverter() {
        return new VideoMeetingMessageVOConverter();
    }

    @NotNull
    @Override
    public VideoMeetingMessageCell createMessageCell(@NotNull IMessageContext context, @NotNull IOpenCellCallback<VideoMeetingContentVO> callback) {
        // The callback given here becomes the cell's target for card clicks and long clicks.
        return new VideoMeetingMessageCell(context, callback);
    }
}
