package com.ss.android.vc.entity;

/**
 * One pushed caption: the sentence (who spoke it, the text) with its sequence, and whether the
 * sentence is final.
 */
public class MeetingSubtitleData implements java.io.Serializable {
    public String mMeetingId;
    public Target mTarget;
    public long mSeqId;
    public long mTimestamp;
    public boolean mIsSeqFinal;
    /** Set where the first caption of a track is counted; a parsed push leaves it false. */
    public boolean mTrackReceived;

    /**
     * The sentence of a caption: its speaker and text.
     */
    public static class Target implements java.io.Serializable {
        public ByteviewUser mSpeaker;
        public String mSpeakerUserId;
        public String content;
        public String language;
    }

    public static MeetingSubtitleData parser(com.ss.android.lark.pb.videoconference.v1.MeetingSubtitleData pb) {
        if (pb == null) {
            return null;
        }
        MeetingSubtitleData data = new MeetingSubtitleData();
        data.mMeetingId = pb.meeting_id;
        Target target = new Target();
        target.mSpeaker = ByteviewUser.parser(pb.speaker);
        target.mSpeakerUserId = target.mSpeaker == null ? null : target.mSpeaker.getUserId();
        target.content = pb.content;
        target.language = pb.language;
        data.mTarget = target;
        data.mSeqId = pb.seq_id == null ? 0 : pb.seq_id;
        data.mTimestamp = pb.timestamp == null ? 0 : pb.timestamp;
        data.mIsSeqFinal = pb.is_sentence_end != null && pb.is_sentence_end;
        return data;
    }
}
