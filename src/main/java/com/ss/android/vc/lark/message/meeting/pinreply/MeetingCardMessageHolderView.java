/*
 * Binds meeting-card chat messages into a recycler list item. It builds the card's view holder. On
 * each bind it checks the message and its video-chat content, wires the click handlers and hands
 * the card to the shared card helper for rendering. A recycle listener passes each recycled
 * holder's reference to the timer helper.
 */
package com.ss.android.vc.lark.message.meeting.pinreply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.widget.recyclerview.MultiTypeItemHolderView;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dto.VideoChatContent;
import com.ss.android.vc.lark.message.meeting.cardview.CardSubMessageInfo;
import com.ss.android.vc.lark.message.meeting.cardview.CardViewHolderHelper;
import com.ss.android.vc.lark.message.meeting.cardview.MeetingCardTimerHelper;
import com.ss.android.vc.lark.message.meeting.cardview.VideoMeetingMessageViewHolder;

public class MeetingCardMessageHolderView extends MultiTypeItemHolderView<MessageInfo, VideoMeetingMessageViewHolder> {
    private final String TAG = MeetingCardMessageHolderView.class.getSimpleName();

    public MeetingCardMessageHolderView(Context context) {
        super(context);
    }

    @Override
    public VideoMeetingMessageViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        return VideoMeetingMessageViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoMeetingMessageViewHolder holder, int position, MessageInfo data) {
        Log.i("MeetingCardMessageHolderView  onBindViewHolder ", holder.hashCode() + "");

        // A missing message or content ends the bind early with an error log, and the holder's
        // earlier views and listeners stay as they were.
        Message message = data.getMessage();
        if (message == null) {
            Logger.e(TAG, "onBindViewHolder message is null");
            return;
        }

        // The cast assumes that every message routed to this holder carries VideoChatContent; any
        // other content type would throw ClassCastException here.
        VideoChatContent content = (VideoChatContent) message.getContent();
        if (content == null) {
            Logger.e(TAG, "VideoChatContent is null");
            return;
        }

        // Only content of type 1 is rendered; any other type returns without touching the holder.
        if (content.type == 1) {
            Logger.i(TAG, "receive valid meeting card message");
            // Listeners are attached first, then the card helper fills the view from a
            // CardSubMessageInfo that carries only the message id and whether the message has
            // reactions.
            initViewHolderListener(holder, position, data);
            CardSubMessageInfo cardSubMsgInfo = new CardSubMessageInfo(data.getId(), data.hasReaction());
            CardViewHolderHelper.getInstance().initMeetingCardView(CardViewHolderHelper.FROM_MESSAGE_LIST, holder, cardSubMsgInfo, content);
        }
    }

    private void initViewHolderListener(VideoMeetingMessageViewHolder holder, int position, MessageInfo data) {
        // The lambdas capture position and data from this bind, so a tap reports the values of the
        // holder's latest bind. Each bind replaces both listeners on the container.
        holder.meetingCardContainer.setOnLongClickListener(view -> MeetingCardMessageHolderView.this.notifyItemLongClicked(view, position, data));

        holder.meetingCardContainer.setOnClickListener(view -> MeetingCardMessageHolderView.this.notifyItemClicked(view, position, data));

        // auto recycle ViewHolder
        MeetingCardMessageHolderView.this.setOnItemRecycledListener(recycledHolder -> {
            // The listener is registered again on every type-1 bind. The cast holds because
            // onCreateViewHolder only creates VideoMeetingMessageViewHolder instances.
            Logger.i(TAG, " onItemRecycled: " + recycledHolder.hashCode());
            // Unregisters the recycled holder from the timer helper, so the helper no longer
            // tracks it; the listener is shared by all holders of this view type.
            MeetingCardTimerHelper.getInstance().unregisterViewHolder(((VideoMeetingMessageViewHolder) recycledHolder).reference);

            return true;
        });
    }
}
