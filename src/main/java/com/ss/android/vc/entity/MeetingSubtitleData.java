package com.ss.android.vc.entity;

/**
 * One pushed caption: who spoke, the text, its sequence and whether the sentence is final.
 */
public class MeetingSubtitleData implements java.io.Serializable {
    private String meetingId;
    private ByteviewUser speaker;
    private String content;
    private String language;
    private long seqId;
    private long timestamp;
    private boolean sentenceEnd;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public ByteviewUser getSpeaker() {
        return speaker;
    }

    public void setSpeaker(ByteviewUser speaker) {
        this.speaker = speaker;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSentenceEnd() {
        return sentenceEnd;
    }

    public void setSentenceEnd(boolean sentenceEnd) {
        this.sentenceEnd = sentenceEnd;
    }


    public static MeetingSubtitleData parser(com.ss.android.lark.pb.videoconference.v1.MeetingSubtitleData pb) {
        if (pb == null) {
            return null;
        }
        MeetingSubtitleData data = new MeetingSubtitleData();
        data.meetingId = pb.meeting_id;
        data.speaker = ByteviewUser.parser(pb.speaker);
        data.content = pb.content;
        data.language = pb.language;
        data.seqId = pb.seq_id == null ? 0 : pb.seq_id;
        data.timestamp = pb.timestamp == null ? 0 : pb.timestamp;
        data.sentenceEnd = pb.is_sentence_end != null && pb.is_sentence_end;
        return data;
    }
}
