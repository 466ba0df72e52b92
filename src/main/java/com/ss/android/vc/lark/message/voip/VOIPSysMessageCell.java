/*
 * Renders chat system messages about end-to-end encrypted voice calls as a message cell and
 * supplies its bubble and reaction styles. onCreateView inflates the layout through
 * VOIPSysMessageViewHolder, which stores itself as the view's tag, and onBindView reads that tag
 * back, so a view must come from onCreateView before it is bound. Binding applies colors and the
 * icon through setUpStyle, fills the status text according to the message sub-type, and then wires
 * the mention and call-back click handlers. getBubbleStyle and getReactionStyle base their choices
 * on the message's read flag and on whether it has reactions.
 */
package com.ss.android.vc.lark.message.voip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.chat.export.entity.message.content.SystemMessageType;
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
import com.ss.android.lark.widget.linked_emojicon.widget.LinkEmojiTextView;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VOIPSysMessageCell implements
        IOpenMessageCell<VOIPSysContentVO>,
        IOpenBubbleStyleProvider<VOIPSysContentVO> {

    private final IMessageContext messageContext;

    /**
     * Pixel paddings are computed from dp values once, when the class loads. The
     * bottom-with-reaction value replaces the vertical one at the bottom edge only when the
     * message has reactions.
     */
    private static final int BUBBLE_PADDING_HORIZONTAL = UIHelper.dp2px(12);
    private static final int BUBBLE_PADDING_VERTICAL = UIHelper.dp2px(8);
    private static final int BUBBLE_PADDING_BOTTOM_WITH_REACTION = UIHelper.dp2px(12);

    public VOIPSysMessageCell(@NonNull IMessageContext messageContext) {
        this.messageContext = messageContext;
    }

    @NotNull
    @Override
    public Class<VOIPSysContentVO> getMessageClass() {
        return VOIPSysContentVO.class;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup viewGroup) {
        // Only the root view is returned. The holder stays reachable because its constructor
        // stored it as the view's tag.
        return VOIPSysMessageViewHolder.create(inflater, viewGroup).itemView;
    }

    /**
     * Nothing is cleared here, because onBindView sets both click listeners again on every bind.
     */
    @Override
    public void onViewRecycled(@NotNull View view) {

    }

    @Override
    public void onBindView(View view, int position, OpenMessageVO<VOIPSysContentVO> message) {
        final Context context = view.getContext();
        // The cast depends on the tag that the holder constructor sets. A view that was not built
        // by onCreateView would give a null holder or fail the cast.
        final VOIPSysMessageViewHolder holder = (VOIPSysMessageViewHolder) view.getTag();
        final VOIPSysContentVO content = message.getContent();
        // When the call came from the current user the button reads "call again", otherwise "call
        // back". The second flag is passed unchanged as the last argument of setContentText below.
        final boolean isCallType = content.isCallFromMe();
        final boolean hasPermit1v1System = content.isTriggerFromMe();
        setUpStyle(holder, message);
        holder.mVoIPCallTV.setText(context.getString(isCallType ? R.string.View_AV_CallAgain : R.string.View_AV_CallBack));

        SystemMessageType type = content.getSubType();
        // A duration message hides the call-back row and shows the preformatted content. The
        // canceled, no-response, declined and unavailable sub-types show a fixed status string and
        // make the row visible.
        if (type == SystemMessageType.USER_CALL_E2EE_VOICE_DURATION) {
            holder.mCallLayout.setVisibility(View.GONE);
            holder.mVoIPInfoTv.setText(content.getFormattedContent());
        } else if (SystemMessageType.USER_CALL_E2EE_VOICE_ON_CANCELL == type) {
            holder.mVoIPInfoTv.setContentText(null, context.getString(R.string.View_G_Canceled), hasPermit1v1System);
            holder.mCallLayout.setVisibility(View.VISIBLE);
        } else if (SystemMessageType.USER_CALL_E2EE_VOICE_ON_MISSING == type) {
            holder.mVoIPInfoTv.setContentText(null, context.getString(R.string.View_AM_NoResponse), hasPermit1v1System);
            holder.mCallLayout.setVisibility(View.VISIBLE);
        } else if (SystemMessageType.USER_CALL_E2EE_VOICE_WHEN_REFUSED == type) {
            holder.mVoIPInfoTv.setContentText(null, context.getString(R.string.View_AM_Declined), hasPermit1v1System);
            holder.mCallLayout.setVisibility(View.VISIBLE);
        } else if (SystemMessageType.USER_CALL_E2EE_VOICE_WHEN_OCCUPY == type) {
            holder.mVoIPInfoTv.setContentText(null, context.getString(R.string.View_AM_Unavailable), hasPermit1v1System);
            holder.mCallLayout.setVisibility(View.VISIBLE);
        }

        // Tapping a mention opens the contact profile for that chatter id and carries the message
        // trace id along. The long-click handler returns false, so long presses are not consumed
        // here.
        holder.mVoIPInfoTv.setAtStringClickListner(new LinkEmojiTextView.IAtStringClickListenr() {
            @Override
            public void onAtClick(View view, String name, String chatterId) {
                VideoChatModuleDependency.getDependency().startContactsProfileActivityByChatterId(context, chatterId, message.getTraceId());
            }

            @Override
            public boolean onAtLongClick(View view, String name, String chatterId) {
                return false;
            }
        });

        // Tapping the call row does nothing when there is no target chatter. A chatter flagged by
        // isDimission gets a toast instead of a call. The call dialog opens only when the
        // encrypted-call feature gate is on and the view's context is an Activity.
        holder.mCallLayout.setOnClickListener(v -> {
            OpenChatter chatter = content.getTargetChatter();
            if (chatter == null) return;
            if (chatter.isDimission()) {
                LKUIToast.show(context, UIHelper.getString(R.string.Lark_Legacy_ChatterResignPermissionPhone));
                return;
            }
            if (VideoChatFeatureGatingConfig.isEnable("byteview.call.encrypted.android")){
                if (context != null && context instanceof Activity) {
                    VideoChatModuleDependency.getDependency().showVoIpCallDialog((Activity)context, chatter);
                }
            }
        });

    }



    /**
     * Resolves the text colors, the at-text color and the trailing icon, and removes underlining
     * from the call button. Both read states currently pick the same resources. Color resources go
     * through UIHelper.getColor, except the at-text color, which is passed as a resource id.
     */
    private void setUpStyle(VOIPSysMessageViewHolder holder, OpenMessageVO<VOIPSysContentVO> message) {

        @ColorRes int infoTextColor;
        @ColorRes int callTextColor;
        @DrawableRes int trailingIcon;
        @ColorRes int contentTagTextColor;

        boolean canRead = message.isRead();

        if (canRead) {
            int paintFlag = holder.mVoIPCallTV.getPaint().getFlags();
            // Clearing with a bitwise AND keeps every other paint flag. For example, flags
            // UNDERLINE_TEXT_FLAG | ANTI_ALIAS_FLAG become just ANTI_ALIAS_FLAG.
            holder.mVoIPCallTV.getPaint().setFlags(paintFlag & ~Paint.UNDERLINE_TEXT_FLAG);
            infoTextColor = R.color.lkui_N500;
            callTextColor = R.color.lkui_B700;
            trailingIcon = R.drawable.icon_voip_call_blue;
            contentTagTextColor = R.color.lkui_B700;
        } else {
            int paintFlag = holder.mVoIPCallTV.getPaint().getFlags();
            holder.mVoIPCallTV.getPaint().setFlags(paintFlag & ~Paint.UNDERLINE_TEXT_FLAG);
            infoTextColor = R.color.lkui_N500;
            callTextColor = R.color.lkui_B700;
            trailingIcon = R.drawable.icon_voip_call_blue;
            contentTagTextColor = R.color.lkui_B700;
        }

        int color = UIHelper.getColor(infoTextColor);
        holder.mVoIPInfoTv.setTextColor(color);
        holder.mVoIPCallTV.setTextColor(UIHelper.getColor(callTextColor));
        holder.mVoIPInfoIv.setImageDrawable(UIHelper.getDrawable(trailingIcon));
        holder.mVoIPInfoTv.setAtTextColor(contentTagTextColor);
    }

    @Nullable
    @Override
    public BubbleStyle getBubbleStyle(@NonNull OpenMessageVO<VOIPSysContentVO> message,
                                      @NonNull View view) {
        // The position is 0 for a read message and 1 for an unread one.
        int position;
        boolean canRead = message.isRead();
        if (canRead) {
            position = 0;
        } else {
            position = 1;
        }
        // Start and end padding map straight to left and right whatever the layout direction is.
        // The array order is left, top, right, bottom. With reactions the bottom padding is 12dp
        // instead of 8dp.
        int paddingEnd = BUBBLE_PADDING_HORIZONTAL;
        int paddingStart = BUBBLE_PADDING_HORIZONTAL;
        int paddingLeft = paddingStart;
        int paddingTop = BUBBLE_PADDING_VERTICAL;
        int paddingRight = paddingEnd;
        int paddingBottom = message.hasReactions() ? BUBBLE_PADDING_BOTTOM_WITH_REACTION : BUBBLE_PADDING_VERTICAL;
        return BubbleStyle.create(position, null, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
    }

    @Override
    public ReactionStyle getReactionStyle(@NonNull OpenMessageVO<VOIPSysContentVO> message) {
        // The background type is 3 for a read message and 2 for an unread one.
        int bgType = message.isRead() ? 3 : 2;
        return ReactionStyle.create(bgType);
    }

    @Override
    public ReplyStyle getReplyStyle(@NonNull OpenMessageVO<VOIPSysContentVO> message) {
        // No reply style is supplied for this message type.
        return null;
    }

    @Override
    public boolean onFilterContextMenu(MenuItem menuItem, OpenMenuDataHolder<VOIPSysContentVO> menuDataHolder) {
        // Returns false for every menu item.
        return false;
    }

    @Override
    public void onPrepareContextMenu(List<MenuItem> menuItems, OpenMenuDataHolder<VOIPSysContentVO> menuDataHolder) {
        // 置空 default 长按自定义的菜单
    }

    /**
     * Looks up the four child views once per inflated item. The cell then reads and updates them
     * through these public fields on each bind.
     */
    public static class VOIPSysMessageViewHolder {
        private final View itemView;
        public LinkEmojiTextView mVoIPInfoTv;
        public TextView mVoIPCallTV;
        public ImageView mVoIPInfoIv;
        public LinearLayout mCallLayout;

        private VOIPSysMessageViewHolder(View itemView) {
            this.itemView = itemView;
            mVoIPInfoTv = itemView.findViewById(R.id.call_info);
            mVoIPCallTV = itemView.findViewById(R.id.call_tv);
            mVoIPInfoIv = itemView.findViewById(R.id.call_icon);
            mCallLayout = itemView.findViewById(R.id.call_layout);
            // Storing the holder as the tag lets onBindView recover it from the recycled view
            // without another findViewById.
            itemView.setTag(this);
        }

        public static VOIPSysMessageViewHolder create(LayoutInflater inflater, ViewGroup viewGroup) {
            // The view is not attached to the parent here. The parent only supplies layout
            // parameters, and the list adds the view itself.
            View itemView = inflater.inflate(R.layout.vc_voip_system_content_item, viewGroup, false);
            return new VOIPSysMessageViewHolder(itemView);
        }
    }
}
