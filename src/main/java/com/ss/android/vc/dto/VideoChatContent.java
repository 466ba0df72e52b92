package com.ss.android.vc.dto;

import com.ss.android.lark.chat.export.entity.message.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a video chat message. Type 1 is a meeting card: the meeting it stands for, its
 * topic and number, whether it is still going on, when it started and ended (ms), who started it,
 * and who is in it (ids, with each one's participant type number).
 */
public class VideoChatContent extends Content {
    public static final int STATUS_ONGOING = 1;
    public static final int STATUS_ENDED = 2;

    public int type;
    public String meetingId;
    public String topic;
    public String meetNumber;
    public int status;
    public long startTime;
    public long endTime;
    public String sponsorId;
    public List<String> participantIds = new ArrayList<>();
    public List<Integer> participantTypes = new ArrayList<>();
}
