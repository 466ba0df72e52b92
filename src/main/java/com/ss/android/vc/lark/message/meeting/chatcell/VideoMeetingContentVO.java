package com.ss.android.vc.lark.message.meeting.chatcell;

import com.ss.android.lark.chat.export.vo.ContentVO;
import com.ss.android.vc.dto.VideoChatContent;

/**
 * The meeting card of a video chat message, as its chat cell shows it.
 */
public class VideoMeetingContentVO extends ContentVO<VideoChatContent> {
    public VideoMeetingContentVO(VideoChatContent content) {
        super(content);
    }
}
