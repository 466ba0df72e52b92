/*
 * Renders a video-chat system message as a chat cell: one text line with the formatted content
 * and, when the content asks for it, an action button. The button reads call again if the call
 * came from the current user and call back otherwise. onCreateView inflates the layout through
 * VCSystemMessageViewHolder, which stores itself as the view's tag, and onBindView reads that tag
 * back, so bound views must come from onCreateView. A tap on the button starts a video chat with
 * the target chatter only after the null, resignation and feature-flag checks pass. Bubble padding
 * depends on whether the message has reactions.
 */
package com.ss.android.vc.lark.message.vc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.chat.export.ui.menu.MenuItem;
import com.ss.android.lark.chat.export.ui.menu.OpenMenuDataHolder;
import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenMessageCell;
import com.ss.android.lark.chat.export.ui.message.style.BubbleStyle;
import com.ss.android.lark.chat.export.ui.message.style.IOpenBubbleStyleProvider;
import com.ss.android.lark.chat.export.ui.message.style.ReactionStyle;
import com.ss.android.lark.chat.export.ui.message.style.ReplyStyle;
import com.ss.android.lark.chat.export.vo.OpenMessageVO;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VCSysMessageCell implements IOpenMessageCell<VCSysContentVO>, IOpenBubbleStyleProvider<VCSysContentVO> {
    /**
     * Supplies the session id, read-only state and multi-select state that the call button and the
     * feature check read.
     */
    private final IMessageContext messageContext;

    /**
     * Pixel sizes are computed once when the class loads; the bottom padding is 12dp with
     * reactions and 8dp without.
     */
    private static final int BUBBLE_PADDING_BOTTOM_WITH_REACTION = UIHelper.dp2px(12f);
    private static final int BUBBLE_PADDING_HORIZONTAL = UIHelper.dp2px(12f);
    private static final int BUBBLE_PADDING_VERTICAL = UIHelper.dp2px(8f);
    public static final int BUBBLE_PADDING = UIHelper.dp2px(12f);

    public VCSysMessageCell(@NonNull IMessageContext messageContext) {
        this.messageContext = messageContext;
    }

    @NotNull
    @Override
    public Class<VCSysContentVO> getMessageClass() {
        return VCSysContentVO.class;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        final VCSystemMessageViewHolder holder = VCSystemMessageViewHolder.create(inflater, parent);
        // The holder itself is not returned; it stays reachable as the view's tag, set in its
        // constructor.
        return holder.itemView;
    }

    @Override
    public void onViewRecycled(@NotNull View view) {
        // Do nothing
    }

    @Override
    public void onBindView(View view, int position, OpenMessageVO<VCSysContentVO> vo) {
        final Context context = view.getContext();
        // This cast works only for views made by onCreateView, because the holder constructor is
        // what sets the tag.
        final VCSystemMessageViewHolder holder = (VCSystemMessageViewHolder) view.getTag();

        VCSysContentVO content = vo.getContent();
        holder.vcInfoTv.setText(content.getFormattedContent());

        // Visibility is set on both branches of every bind, because a recycled view may still show
        // the button state of an earlier message.
        if (content.isNeedActionText()) {
            String btnText;
            if (content.isCallFromMe()) {
                btnText = context.getString(R.string.View_AV_CallAgain);
            } else {
                btnText = context.getString(R.string.View_AV_CallBack);
            }
            holder.vcTv.setVisibility(View.VISIBLE);
            holder.vcTv.setText(btnText);
        } else {
            holder.vcTv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and reads content from this bind, so a reused
        // view never calls the chatter of an earlier message.
        holder.vcTv.setOnClickListener(v -> {
            if (content.getTargetChatter() == null) {
                return;
            }
            // A resigned chatter gets a toast instead of a call, and the feature check is never
            // reached.
            if (content.getTargetChatter().isDimission()) {
                LKUIToast.show(context, R.string.Lark_Legacy_ChatterResignPermissionPhone);
                return;
            }

            // If the feature check fails, the tap does nothing and shows no feedback.
            if (getVideoChatFeatureGating()) {
                VideoChatService.inst().launchVideoChat(content.getTargetChatter(), messageContext.getSessionId(),
                        "bubble", messageContext.isReadOnly(), false);
            }
        });
    }

    @Nullable
    @Override
    public BubbleStyle getBubbleStyle(@NonNull OpenMessageVO<VCSysContentVO> vo, @NonNull View view) {
        // Reactions enlarge only the bottom padding, from 8dp to 12dp; a deleted message keeps the
        // plain padding even when it has reactions. The first argument is 0 for read messages and
        // 1 for unread ones.
        if (!vo.isDeleted() && vo.hasReactions()) {
            return BubbleStyle.create(vo.isRead() ? 0 : 1, null, new int[]{
                    BUBBLE_PADDING_HORIZONTAL,
                    BUBBLE_PADDING_VERTICAL,
                    BUBBLE_PADDING_HORIZONTAL,
                    BUBBLE_PADDING_BOTTOM_WITH_REACTION
            });
        }
        return BubbleStyle.create(vo.isRead() ? 0 : 1, null, new int[]{
                BUBBLE_PADDING_HORIZONTAL,
                BUBBLE_PADDING_VERTICAL,
                BUBBLE_PADDING_HORIZONTAL,
                BUBBLE_PADDING_VERTICAL
        });
    }

    @Override
    public ReactionStyle getReactionStyle(@NonNull OpenMessageVO<VCSysContentVO> vo) {
        // Every message gets the same reaction style whatever the vo holds.
        return ReactionStyle.create(UIHelper.dp2px(8), 2);
    }

    @Override
    public ReplyStyle getReplyStyle(@NonNull OpenMessageVO<VCSysContentVO> vo) {
        return null;
    }

    @Override
    public boolean onFilterContextMenu(MenuItem menuItem, OpenMenuDataHolder<VCSysContentVO> openMenuDataHolder) {
        return false;
    }

    @Override
    public void onPrepareContextMenu(List<MenuItem> list, OpenMenuDataHolder<VCSysContentVO> openMenuDataHolder) {

    }

    /**
     * Built only through create, which inflates the layout without attaching it to parent. The
     * setTag call in the constructor is what lets onBindView recover the holder.
     */
    public static class VCSystemMessageViewHolder {
        private final View itemView;
        public TextView vcInfoTv;
        public TextView vcTv;

        private VCSystemMessageViewHolder(View itemView) {
            this.itemView = itemView;

            vcInfoTv = itemView.findViewById(R.id.vc_info);
            vcTv = itemView.findViewById(R.id.vc_tv);

            itemView.setTag(this);
        }

        public static VCSystemMessageViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.vc_vc_content_item, parent, false);
            return new VCSystemMessageViewHolder(itemView);
        }
    }

    /**
     * 判断音视频通话功能是否开启
     */
    private boolean getVideoChatFeatureGating() {
        // Without a session id there is no call, whatever the flags say.
        if (TextUtils.isEmpty(messageContext.getSessionId())) {
            return false;
        }
        boolean ttq = VideoChatFeatureGatingConfig.isEnable("byteview.call.android");
        boolean md = VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android");
        boolean callMobile = VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android.bytertc");
        // Multi-select relies only on the call flag; otherwise either meeting flag is enough. For
        // example, outside multi-select with md false and callMobile true the result is true,
        // while in multi-select with ttq false it is false even when md is true.
        if (messageContext.isMultiSelect() && ttq) {
            return true;
        } else if (!messageContext.isMultiSelect() && (md || callMobile)) {
            return true;
        }
        return false;
    }
}
