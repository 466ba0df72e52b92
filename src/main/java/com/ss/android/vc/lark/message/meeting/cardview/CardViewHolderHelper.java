package com.ss.android.vc.lark.message.meeting.cardview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.vc.R;
import com.ss.android.vc.dto.VideoChatContent;
import com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * Fills a meeting card from the video chat content of its message: topic, meeting number, the
 * state (going on for how long, or ended after how long), the attendees, who open the attendee
 * page, and, while the meeting goes on, the join button, which opens the join preview page. A
 * card of a meeting going on ticks through MeetingCardTimerHelper. from is where the card is
 * shown: 0 in a chat (the bubble makes room for reactions), 1 in a list of messages (pins), where
 * the card itself makes room for the reactions under it.
 */
public class CardViewHolderHelper {
    public static final int FROM_CHAT = 0;
    public static final int FROM_MESSAGE_LIST = 1;

    private static final CardViewHolderHelper INSTANCE = new CardViewHolderHelper();

    public static CardViewHolderHelper getInstance() {
        return INSTANCE;
    }

    public void initMeetingCardView(int from, VideoMeetingMessageViewHolder holder, CardSubMessageInfo messageInfo,
                                    VideoChatContent content) {
        final Context context = holder.itemView.getContext();
        holder.messageId = messageInfo.messageId;
        if (from == FROM_MESSAGE_LIST) {
            int bottom = messageInfo.hasReactions ? context.getResources().getDimensionPixelSize(R.dimen.vc_meeting_card_reaction_space) : 0;
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(), bottom);
        }
        final String topic = TextUtils.isEmpty(content.topic) ? context.getString(R.string.vc_meeting_card_default_topic) : content.topic;
        holder.topicTv.setText(topic);
        if (TextUtils.isEmpty(content.meetNumber)) {
            holder.meetNumberTv.setVisibility(View.GONE);
        } else {
            holder.meetNumberTv.setVisibility(View.VISIBLE);
            holder.meetNumberTv.setText(context.getString(R.string.vc_meeting_card_number, formatMeetNumber(content.meetNumber)));
        }
        bindAttendees(holder, content);

        if (content.status == VideoChatContent.STATUS_ONGOING) {
            showOngoing(holder, System.currentTimeMillis() - content.startTime);
            holder.joinTv.setVisibility(View.VISIBLE);
            holder.joinTv.setOnClickListener(v -> MeetingPreviewBaseActivity.showJoinPreviewPage(v.getContext(), topic,
                    content.meetingId, null, 0, false, null));
            MeetingCardTimerHelper.getInstance().registerViewHolder(holder.reference, content.startTime);
        } else {
            MeetingCardTimerHelper.getInstance().unregisterViewHolder(holder.reference);
            holder.joinTv.setVisibility(View.GONE);
            holder.joinTv.setOnClickListener(null);
            long duration = content.endTime > content.startTime ? content.endTime - content.startTime : 0;
            holder.statusTv.setText(context.getString(R.string.vc_meeting_card_ended, formatDuration(duration)));
        }
    }

    /** The card of a meeting going on for durationMs. */
    void showOngoing(VideoMeetingMessageViewHolder holder, long durationMs) {
        holder.statusTv.setText(holder.itemView.getContext().getString(R.string.vc_meeting_card_ongoing,
                formatDuration(Math.max(0, durationMs))));
    }

    private void bindAttendees(VideoMeetingMessageViewHolder holder, VideoChatContent content) {
        final List<String> ids = content.participantIds;
        final Context context = holder.itemView.getContext();
        holder.attendeesTv.setText(context.getString(R.string.vc_meeting_card_attendees, ids.size()));
        if (ids.isEmpty()) {
            holder.attendeesTv.setOnClickListener(null);
            return;
        }
        holder.attendeesTv.setOnClickListener(v -> {
            int[] types = new int[ids.size()];
            for (int i = 0; i < types.length && i < content.participantTypes.size(); i++) {
                types[i] = content.participantTypes.get(i);
            }
            Intent intent = new Intent(v.getContext(), MeetingCardAttendeeActivity.class);
            intent.putExtra(MeetingCardAttendeeActivity.EXTRA_CREATOR_ID, content.sponsorId);
            intent.putExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_TYPES, types);
            intent.putExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_IDS, ids.toArray(new String[0]));
            v.getContext().startActivity(intent);
        });
    }

    /** 123456789 -> "123 456 789". */
    static String formatMeetNumber(String meetNumber) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < meetNumber.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                builder.append(' ');
            }
            builder.append(meetNumber.charAt(i));
        }
        return builder.toString();
    }

    /** 3723000 ms -> "01:02:03"; under an hour "02:03". */
    static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
