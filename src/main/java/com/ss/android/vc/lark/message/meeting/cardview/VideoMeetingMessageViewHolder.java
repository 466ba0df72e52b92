package com.ss.android.vc.lark.message.meeting.cardview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.vc.R;

import java.lang.ref.WeakReference;

/**
 * The views of a meeting card: topic, meeting number, state (going on for how long, or ended),
 * attendees and the join button. The holder is the item view's tag; the timer helper holds it
 * only through reference.
 */
public class VideoMeetingMessageViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    public final View meetingCardContainer;
    public final TextView topicTv;
    public final TextView meetNumberTv;
    public final TextView statusTv;
    public final TextView attendeesTv;
    public final TextView joinTv;
    public final WeakReference<VideoMeetingMessageViewHolder> reference;
    /** The message the card shows now. */
    public String messageId;

    private VideoMeetingMessageViewHolder(View itemView) {
        super(itemView);
        meetingCardContainer = itemView.findViewById(R.id.meeting_card_container);
        topicTv = itemView.findViewById(R.id.meeting_card_topic);
        meetNumberTv = itemView.findViewById(R.id.meeting_card_number);
        statusTv = itemView.findViewById(R.id.meeting_card_status);
        attendeesTv = itemView.findViewById(R.id.meeting_card_attendees);
        joinTv = itemView.findViewById(R.id.meeting_card_join);
        reference = new WeakReference<>(this);
        itemView.setTag(R.id.meeting_card_container, this);
    }

    public static VideoMeetingMessageViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new VideoMeetingMessageViewHolder(inflater.inflate(R.layout.vc_meeting_card_item, parent, false));
    }

    /** The holder of a card's item view, or null for a view that is not a card's. */
    public static VideoMeetingMessageViewHolder getViewHolder(View itemView) {
        Object tag = itemView == null ? null : itemView.getTag(R.id.meeting_card_container);
        return tag instanceof VideoMeetingMessageViewHolder ? (VideoMeetingMessageViewHolder) tag : null;
    }
}
