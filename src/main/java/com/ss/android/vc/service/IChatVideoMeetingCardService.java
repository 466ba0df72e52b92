/*
 * Declares a factory for the item holder that draws a video meeting card in a chat message list,
 * built from a context and a chat that may be null, typed for MessageInfo items.
 */
package com.ss.android.vc.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.widget.recyclerview.MultiTypeItemHolderView;

public interface IChatVideoMeetingCardService {
    MultiTypeItemHolderView<MessageInfo, ? extends RecyclerView.ViewHolder> createVideoMeetingCardHolderView(Context context,
                                                                                                             @Nullable Chat chat);
}
