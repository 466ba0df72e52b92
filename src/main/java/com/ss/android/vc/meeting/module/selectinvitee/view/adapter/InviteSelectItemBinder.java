/*
 * Fills the parts of an invitee search row that InviteSearchAdapter does not: the avatar image, an
 * animated in-meeting indicator, the bot, unregistered and external tags with the user status, and
 * the description line. bindData is the single entry point and calls the four show steps in a
 * fixed order. Each step writes only its own views, so the steps share no state beyond the context
 * used to resolve sizes and drawables. Because rows are reused, the steps set visibility in both
 * branches instead of only showing views.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.utils.UserStatusHelper;
import com.ss.android.util.DeviceUtils;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ChatterMeetingStatus;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

public class InviteSelectItemBinder implements IDataBinder<InviteSelectBean, InviteSelectItemViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context used to resolve the avatar size and the status drawables.
     */
    private Context mContext;

    public InviteSelectItemBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public void bindData(InviteSelectItemViewHolder inviteSelectItemViewHolder, InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30993).isSupported) {
            showAvatar(inviteSelectItemViewHolder, inviteSelectBean);
            showVideoing(inviteSelectItemViewHolder, inviteSelectBean);
            showIcons(inviteSelectItemViewHolder, inviteSelectBean);
            showDescription(inviteSelectItemViewHolder, inviteSelectBean);
        }
    }

    private void showAvatar(InviteSelectItemViewHolder inviteSelectItemViewHolder, InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30994).isSupported) {
            // One value is used for both width and height, so the avatar is requested as a square.
            int dimenToDp = DeviceUtils.dimenToDp(this.mContext, R.dimen.avatar_width_resize);
            // Every avatar is loaded as ParticipantType.LARK_USER, whatever the bean holds.
            VCImageUtils.loadAvatar(inviteSelectBean.getAvatarKey(), ParticipantType.LARK_USER, inviteSelectItemViewHolder.mSingleAvatarIV, dimenToDp, dimenToDp);
        }
    }

    private void showVideoing(InviteSelectItemViewHolder inviteSelectItemViewHolder, InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30995).isSupported) {
            ChatterMeetingStatus meetingStatus = inviteSelectBean.getMeetingStatus();
            boolean inMeeting = true;
            // Only BUSY and INMEETING count as in a meeting. For example, a null status or any
            // other value leaves inMeeting false and hides the indicator.
            if (meetingStatus != ChatterMeetingStatus.BUSY && meetingStatus != ChatterMeetingStatus.INMEETING) {
                inMeeting = false;
            }
            if (inMeeting) {
                inviteSelectItemViewHolder.mVideoingLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) inviteSelectItemViewHolder.mVideoingIV.getDrawable()).start();
            } else {
                inviteSelectItemViewHolder.mVideoingLayout.setVisibility(View.GONE);
                inviteSelectItemViewHolder.mVideoingIV.clearAnimation();
            }
        }
    }

    private void showIcons(InviteSelectItemViewHolder inviteSelectItemViewHolder, InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30996).isSupported) {
            // Bots only get their bot tag shown. The unregistered flag, user status and external
            // tag are hidden for bots.
            if (!inviteSelectBean.isBot()) {
                // An unregistered member shows the flag. A registered member hides it.
                inviteSelectItemViewHolder.mUnregisteredFlagIV.setVisibility(inviteSelectBean.isRegistered() ? View.GONE : View.VISIBLE);
                inviteSelectItemViewHolder.mBotTagIV.setVisibility(View.GONE);
                // Whether the status line shows is decided inside setUserStatus, from the bean's
                // chatter description.
                setUserStatus(inviteSelectItemViewHolder, inviteSelectBean.getChatterDescription());
                if (inviteSelectBean.isExternal()) {
                    inviteSelectItemViewHolder.mExternalTag.setVisibility(View.VISIBLE);
                } else {
                    inviteSelectItemViewHolder.mExternalTag.setVisibility(View.GONE);
                }
            } else {
                inviteSelectItemViewHolder.mBotTagIV.setVisibility(View.VISIBLE);
                inviteSelectItemViewHolder.mUnregisteredFlagIV.setVisibility(View.GONE);
                inviteSelectItemViewHolder.mUserStatus.setVisibility(View.GONE);
                inviteSelectItemViewHolder.mExternalTag.setVisibility(View.GONE);
            }
        }
    }

    private void showDescription(InviteSelectItemViewHolder inviteSelectItemViewHolder, InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30997).isSupported) {
            UIUtils.setTextVisible(inviteSelectItemViewHolder.mDescriptionTV, inviteSelectBean.getDescription(), true);
        }
    }

    private void setUserStatus(InviteSelectItemViewHolder inviteSelectItemViewHolder, IChatterDesc iChatterDesc) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, iChatterDesc}, this, changeQuickRedirect, false, 30998).isSupported) {
            // A missing description hides the status line.
            if (iChatterDesc == null) {
                inviteSelectItemViewHolder.mUserStatus.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(iChatterDesc.getContent()) || iChatterDesc.getType() != IChatterDesc.Type.DEFAULT) {
                inviteSelectItemViewHolder.mUserStatus.setVisibility(View.VISIBLE);
                // The small icon is looked up by the type's number through UserStatusHelper.
                inviteSelectItemViewHolder.mUserStatus.showStatus(iChatterDesc.getContent(), UIUtils.getDrawable(this.mContext, UserStatusHelper.getInstance().getLittleDrawable(iChatterDesc.getType().getNumber())));
            } else {
                inviteSelectItemViewHolder.mUserStatus.setVisibility(View.GONE);
            }
        }
    }
}
