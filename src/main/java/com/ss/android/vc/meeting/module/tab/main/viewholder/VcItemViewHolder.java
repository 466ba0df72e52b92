/*
 * Renders one list row for either a call or a meeting and sizes its title and time text so they
 * share one row with the optional external tag, join button, call-direction icon and live timer.
 * bindData picks the branch, sets visibility first, then calls updateMeetingTitleWidth and
 * updateTimer, which calls updateTimeWidth. Visibility must be set before measuring, because the
 * width code reads it. Row widths are computed once in the constructor and reused on every bind.
 * recycle stops the timer so a reused holder does not keep ticking.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ee.bear.facade.common.widget.RoundImageView;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.UserAction;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;
import com.ss.android.vc.meeting.module.tab.view.TimerTextView;
import com.ss.android.vc.net.service.VideoChatUser;

/**
 * 即将开始，最近结束等列表按，逻辑一样，所以只用同一个ViewHolder即可
 */
public class VcItemViewHolder extends AbstractVcViewHolder {
    private static final String TAG = "VcItemViewHolder";
    private RoundImageView avatarRoundImg;
    private ImageView avatarImg;
    private TextView titleTv;
    private TextView externalTagTv;
    private TextView timeTv;
    private TimerTextView timerTv;
    private ImageView callImg;
    private View joinBtn;
    private View placeHoderView;

    /**
     * Pixel width of the external label text, rounded to the nearest pixel, plus 15dp of padding;
     * it is subtracted from the title's room when the tag is shown.
     */
    private int externalTagWidth;
    /**
     * Room for the title and time lines: the full screen width minus 92dp. On a 360dp-wide screen
     * this is 268dp.
     */
    private int topLayoutWidth;

    public VcItemViewHolder(View itemView) {
        super(itemView);

        avatarRoundImg = itemView.findViewById(R.id.img_avatar_round);
        avatarImg = itemView.findViewById(R.id.img_avatar);
        joinBtn = itemView.findViewById(R.id.btn_join);
        titleTv = itemView.findViewById(R.id.tv_title);
        externalTagTv = itemView.findViewById(R.id.view_tag_external);
        callImg = itemView.findViewById(R.id.img_arrow_call);
        timeTv = itemView.findViewById(R.id.tv_time);
        timerTv = itemView.findViewById(R.id.tv_time_counter);
        placeHoderView = itemView.findViewById(R.id.layout_placeholder);

        externalTagWidth = (int)(externalTagTv.getPaint().measureText(itemView.getContext().getResources().getString(R.string.View_G_ExternalLabel)) + 0.5) + VCCommonUtils.dp2px(15);
        topLayoutWidth = VCDeviceUtils.getScreenWidth() - VCCommonUtils.dp2px(92);
    }

    @Override
    public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener) {
        // Only normal items are bound here; other item types leave the views untouched.
        if (!model.isNormalItem()) {
            return;
        }

        // A row that needs a refresh only shows the placeholder over the row and returns. The
        // other child views keep whatever the previous bind set.
        if (model.isNeedRefresh()) {
            placeHoderView.setVisibility(View.VISIBLE);
            return;
        } else {
            placeHoderView.setVisibility(View.GONE);
        }

        final VcItemViewHolder holder = this;
        // 通话item
        if (model.isCall()) {
            externalTagTv.setVisibility(View.GONE);
            joinBtn.setVisibility(View.GONE);

            avatarRoundImg.setVisibility(View.VISIBLE);
            avatarImg.setVisibility(View.INVISIBLE);
            // The user loads through a callback, so the title text and avatar can be set after
            // bindData returns. The handler uses the captured holder. The title width is set in
            // both cases; with no tag and no button it is always the full row width.
            model.loadCallAvatarUser((VideoChatUser videoChatUser) -> {
                if (videoChatUser == null) {
                    holder.updateMeetingTitleWidth("", false, false);
                } else {
                    holder.titleTv.setText(videoChatUser.getName());
                    holder.updateMeetingTitleWidth(videoChatUser.getName(), false, false);
                    VCImageUtils.loadAvatar(videoChatUser.getAvatarKey(), videoChatUser.getType(), holder.avatarRoundImg, VCCommonUtils.dp2px(48), VCCommonUtils.dp2px(48));
                }
            });
            if (model.getVcMeetingAbbrInfo().getUserAction() == UserAction.USER_NOTACCEPT) {
                titleTv.setTextColor(UIHelper.getColor(R.color.lkui_R500));
            } else {
                titleTv.setTextColor(UIHelper.getColor(R.color.lkui_N900));
            }

            // The call icon is made visible before updateTimer, so updateTimeWidth subtracts its
            // 16dp.
            callImg.setVisibility(View.VISIBLE);
            callImg.setImageResource(model.isCallFromSelf() ? R.drawable.vc_ic_tab_call_out : R.drawable.vc_ic_tab_call_in);

            String timeDesc = model.getTimeDesc();
            timeTv.setText(timeDesc);

            updateTimer(model, timeDesc);

        // 会议item
        } else {
            externalTagTv.setVisibility(model.isExternal() ? View.VISIBLE : View.GONE);
            joinBtn.setVisibility(model.shouldShowJoinBtn() ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind so it captures the current model, not the
            // model from an earlier use of this recycled holder.
            joinBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (listener != null) {
                        listener.onJoinMeeting(model);
                    }
                }
            });

            avatarRoundImg.setVisibility(View.INVISIBLE);
            avatarImg.setVisibility(View.VISIBLE);
            if (model.isCalendarMeeting()) {
                avatarImg.setBackgroundResource(R.drawable.bg_main_tab_avatar_calendar_bg);
                avatarImg.setImageResource(R.drawable.ic_tab_logo_calenadar);
            } else {
                avatarImg.setBackgroundResource(R.drawable.bg_main_tab_avatar_meeting_bg);
                avatarImg.setImageResource(R.drawable.ic_tab_logo_meeting);
            }

            updateMeetingTitleWidth(model.getMeetingTitle(), model.isExternal(), model.shouldShowJoinBtn());
            titleTv.setTextColor(UIHelper.getColor(R.color.lkui_N900));
            titleTv.setText(model.getMeetingTitle());

            // The call icon is hidden before updateTimer, so updateTimeWidth gives the time text
            // the icon's 16dp.
            callImg.setVisibility(View.GONE);

            String timeDesc = model.getTimeDesc();
            timeTv.setText(timeDesc);

            updateTimer(model, timeDesc);
        }
    }

    // 初始化并启动Timer
    private void updateTimer(final VcMainTabItemModel model, final String timeDesc) {
        final VcItemViewHolder holder = this;
        // When a timer is shown, the time width is recomputed on every tick, because the timer
        // text can change length. Otherwise the width is computed once with an empty timer text.
        if (model.needShowTimer()) {
            timerTv.setVisibility(View.VISIBLE);
            timerTv.setTimeChangeListener(newTimerText -> {
                holder.updateTimeWidth(newTimerText, timeDesc, model.shouldShowJoinBtn());
            });
            timerTv.startTimer(model.getVcMeetingAbbrInfo().getStartTime());
        } else {
            timerTv.setVisibility(View.GONE);
            updateTimeWidth("", timeDesc, model.shouldShowJoinBtn());
        }
    }

    private void updateTimeWidth(String timerText, String timeDesc, boolean showJoinBtn) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeTv.getLayoutParams();

        // isShown also takes the view's ancestors into account, so the 16dp is reserved only when
        // the icon is actually displayed.
        int callImageWidth = callImg.isShown() ? VCCommonUtils.dp2px(16) : 0;
        // With no timer and no join button, the time text gets the whole row minus the icon.
        // Otherwise it gets its measured width, capped by the room left. Example: 268dp row, icon
        // shown (-16), join button (-76), timer (-18 minus the timer text width). This leaves
        // 158dp minus the timer width as the cap.
        if (TextUtils.isEmpty(timerText) && !showJoinBtn) {
            layoutParams.width = topLayoutWidth - callImageWidth;
        } else {
            int maxTimeWidth = topLayoutWidth - callImageWidth;
            if (showJoinBtn) {
                maxTimeWidth -= VCCommonUtils.dp2px(76);
            }
            if (!TextUtils.isEmpty(timerText)) {
                int timerTextWidth = (int)(timerTv.getPaint().measureText(timerText) + 0.5);
                maxTimeWidth -= VCCommonUtils.dp2px(18);
                maxTimeWidth -= timerTextWidth;
            }
            int realTimeWidth = (int)(timeTv.getPaint().measureText(timeDesc) + 0.5);
            layoutParams.width = Math.min(realTimeWidth, maxTimeWidth);
        }

        timeTv.setLayoutParams(layoutParams);
    }

    private void updateMeetingTitleWidth(String title, boolean external, boolean showJoinBtn) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTv.getLayoutParams();

        if (!external && !showJoinBtn) {
            // 不显示external tag和joinBtn，直接使用整行宽度
            layoutParams.width = topLayoutWidth;
        } else {
            // Example on a 268dp row with both the tag and the join button: 268 minus the tag
            // width, minus 5dp gap, minus 76dp button, gives the cap.
            int maxTitleWidth = topLayoutWidth;
            if (external) {
                maxTitleWidth -= externalTagWidth;
                maxTitleWidth -= VCCommonUtils.dp2px(5);
            }
            if (showJoinBtn) {
                maxTitleWidth -= VCCommonUtils.dp2px(76);
            }
            // The measured width is rounded to the nearest pixel. Using min keeps short titles
            // narrow, so the tag or button sits right after the text instead of at the row's end.
            int realTitleWidth = (int)(titleTv.getPaint().measureText(title) + 0.5);
            layoutParams.width = Math.min(realTitleWidth, maxTitleWidth);
        }

        titleTv.setLayoutParams(layoutParams);
    }

    @Override
    public void recycle() {
        // The timer is stopped before the base recycle runs, so its listener stops updating widths
        // on a holder that is being reused.
        timerTv.stopTimer();
        super.recycle();
    }

}
