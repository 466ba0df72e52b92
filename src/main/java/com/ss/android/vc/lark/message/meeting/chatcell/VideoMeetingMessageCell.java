/*
 * Renders video-chat messages as meeting cards in a chat list, together with their context menu
 * and bubble, reaction and reply styles. The framework inflates a VideoMeetingMessageViewHolder in
 * onCreateView and fetches it back from the view in onBindView. For content of type 1, onBindView
 * routes card clicks and long clicks to the cell callback and hands the card to
 * CardViewHolderHelper to fill it. onViewRecycled then unregisters the holder's reference from
 * MeetingCardTimerHelper.
 */
package com.ss.android.vc.lark.message.meeting.chatcell;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.chat.export.ui.menu.MenuItem;
import com.ss.android.lark.chat.export.ui.menu.OpenMenuDataHolder;
import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenCellCallback;
import com.ss.android.lark.chat.export.ui.message.IOpenMessageCell;
import com.ss.android.lark.chat.export.ui.message.style.BubbleStyle;
import com.ss.android.lark.chat.export.ui.message.style.IOpenBubbleStyleProvider;
import com.ss.android.lark.chat.export.ui.message.style.ReactionStyle;
import com.ss.android.lark.chat.export.ui.message.style.ReplyStyle;
import com.ss.android.lark.chat.export.vo.OpenMessageVO;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dto.VideoChatContent;
import com.ss.android.vc.lark.message.meeting.cardview.CardSubMessageInfo;
import com.ss.android.vc.lark.message.meeting.cardview.CardViewHolderHelper;
import com.ss.android.vc.lark.message.meeting.cardview.MeetingCardTimerHelper;
import com.ss.android.vc.lark.message.meeting.cardview.VideoMeetingMessageViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoMeetingMessageCell implements IOpenMessageCell<VideoMeetingContentVO>,
        IOpenBubbleStyleProvider<VideoMeetingContentVO> {


    private static final String TAG = VideoMeetingMessageCell.class.getSimpleName();

    /**
     * Receives the card container's click and long-click events, and is always passed the whole
     * item view and its message.
     */
    private final IOpenCellCallback openCellCallback;

    public VideoMeetingMessageCell(@NonNull IMessageContext context, @NonNull IOpenCellCallback openCellCallback) {
        this.openCellCallback = openCellCallback;
    }

    @NotNull
    @Override
    public Class<VideoMeetingContentVO> getMessageClass() {
        return VideoMeetingContentVO.class;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return VideoMeetingMessageViewHolder.create(inflater, parent).itemView;
    }

    @Override
    public void onBindView(@NotNull View view, int position, OpenMessageVO<VideoMeetingContentVO> message) {
        VideoMeetingMessageViewHolder holder = VideoMeetingMessageViewHolder.getViewHolder(view);
        VideoChatContent videoChatContent = message.getContent().getContent();
        // Only type 1 content gets listeners and card setup. The converter already returns null
        // for any other type.
        if (videoChatContent.type == 1) {
            initViewHolderListener(holder, position, message);
            // FROM_CHAT marks this card as shown in a chat. The message id and reaction flag are
            // wrapped in CardSubMessageInfo for the helper.
            CardViewHolderHelper.getInstance()
                    .initMeetingCardView(CardViewHolderHelper.FROM_CHAT, holder, new CardSubMessageInfo(message.getMessageId(), message.hasReactions()), videoChatContent);
        }

    }

    @Override
    public boolean onFilterContextMenu(MenuItem item, OpenMenuDataHolder<VideoMeetingContentVO> dataHolder) {
        // Returns false for menu item ids 4, 8, 17 and 9, and true for every other id.
        return item.id != 4
                && item.id != 8
                && item.id != 17
                && item.id != 9;
    }

    @Override
    public void onPrepareContextMenu(List<MenuItem> list, OpenMenuDataHolder<VideoMeetingContentVO> dataHolder) {

    }

    @Nullable
    public BubbleStyle getBubbleStyle(@NonNull OpenMessageVO<VideoMeetingContentVO> message, @NonNull View view) {
        // A live message with reactions gets a 12dp bottom padding, for example {0, 0, 0,
        // dp2px(12)}. A deleted message, or one without reactions, gets a uniform padding of 0.
        if (!message.isDeleted() && message.hasReactions()) {
            return BubbleStyle.createWithPaddings(2, null, new int[]{0, 0, 0, UIHelper.dp2px(12)});
        } else {
            return BubbleStyle.createWithPadding(2, null, 0);
        }
    }

    public ReactionStyle getReactionStyle(@NonNull OpenMessageVO<VideoMeetingContentVO> vo) {
        // The reaction area uses an 8dp value in dp2px pixels, with the same style constant 2 that
        // the bubble uses.
        return ReactionStyle.create(UIHelper.dp2px(8), 2);
    }

    @Override
    public ReplyStyle getReplyStyle(@NonNull OpenMessageVO<VideoMeetingContentVO> message) {
        // Returns null, so these cells supply no reply style.
        return null;
    }


    /**
     * 视频会议卡片view Holder监听
     */
    private void initViewHolderListener(VideoMeetingMessageViewHolder holder, int pos, OpenMessageVO<VideoMeetingContentVO> message) {
        //容器长按
        holder.meetingCardContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns the callback's result, so the callback decides whether the long click is
                // consumed.
                return openCellCallback.onCellLongClick(holder.itemView, message);
            }
        });

        //容器点击
        holder.meetingCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCellCallback.onCellClick(holder.itemView, message);
            }
        });
    }

    @Override
    public void onViewRecycled(@NotNull View itemView) {
        // The view may have no holder attached, so the unregister step only runs when one is
        // found.
        VideoMeetingMessageViewHolder viewHolder = VideoMeetingMessageViewHolder.getViewHolder(itemView);
        if (viewHolder != null) {
            Logger.i(TAG, " onItemRecycled: " + viewHolder.hashCode());
            // Removes this holder's reference from the timer helper, so a recycled view is no
            // longer tracked for meeting-card timing.
            MeetingCardTimerHelper.getInstance().unregisterViewHolder(viewHolder.reference);
        }
    }
}
