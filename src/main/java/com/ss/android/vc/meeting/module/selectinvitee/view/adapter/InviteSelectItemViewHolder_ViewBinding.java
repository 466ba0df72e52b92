/*
 * Binds the views of an invitee search row into the public fields of an
 * InviteSelectItemViewHolder, and later clears them. The constructor looks up each of the sixteen
 * views by id under the row root and assigns it to the holder. unbind drops the holder reference
 * and sets every field back to null. Unbinding may happen only once: a second call finds no target
 * and throws.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widget.status.UserStatusLinearLayout;
import com.ss.android.vc.R;

public class InviteSelectItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Patch redirect consulted by both methods' PatchProxy calls. A call reporting isSupported
     * means a patch ran instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder filled by the constructor. It is null after unbind, which marks the bindings as
     * cleared.
     */
    private InviteSelectItemViewHolder target;

    @UiThread
    public InviteSelectItemViewHolder_ViewBinding(InviteSelectItemViewHolder inviteSelectItemViewHolder, View view) {
        this.target = inviteSelectItemViewHolder;
        // Each typed lookup throws if its id is missing or the view has another class, so the row
        // layout must contain every id with the matching view type.
        inviteSelectItemViewHolder.mContainer = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.item_container, "field 'mContainer'", LinearLayout.class);
        inviteSelectItemViewHolder.mSelectedCB = (CheckBox) Utils.findRequiredViewAsType(view, R.id.select_box, "field 'mSelectedCB'", CheckBox.class);
        inviteSelectItemViewHolder.mSelectAllLayout = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.select_all_layout, "field 'mSelectAllLayout'", FrameLayout.class);
        inviteSelectItemViewHolder.mChatNameTV = (TextView) Utils.findRequiredViewAsType(view, R.id.chat_name, "field 'mChatNameTV'", TextView.class);
        inviteSelectItemViewHolder.mSelectMemberLayout = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.select_member_layout, "field 'mSelectMemberLayout'", LinearLayout.class);
        inviteSelectItemViewHolder.mSingleAvatarIV = (LKUIRoundedImageView) Utils.findRequiredViewAsType(view, R.id.single_avatar, "field 'mSingleAvatarIV'", LKUIRoundedImageView.class);
        inviteSelectItemViewHolder.mVideoingLayout = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.videoing_layout, "field 'mVideoingLayout'", FrameLayout.class);
        inviteSelectItemViewHolder.mVideoingIV = (ImageView) Utils.findRequiredViewAsType(view, R.id.videoing_image, "field 'mVideoingIV'", ImageView.class);
        inviteSelectItemViewHolder.mCalendarAcceptState = (ImageView) Utils.findRequiredViewAsType(view, R.id.calendar_accept_state, "field 'mCalendarAcceptState'", ImageView.class);
        inviteSelectItemViewHolder.mMemberNameTV = (TextView) Utils.findRequiredViewAsType(view, R.id.member_name, "field 'mMemberNameTV'", TextView.class);
        inviteSelectItemViewHolder.mUserStatus = (UserStatusLinearLayout) Utils.findRequiredViewAsType(view, R.id.user_status, "field 'mUserStatus'", UserStatusLinearLayout.class);
        inviteSelectItemViewHolder.mDescriptionTV = (TextView) Utils.findRequiredViewAsType(view, R.id.description, "field 'mDescriptionTV'", TextView.class);
        inviteSelectItemViewHolder.mUnregisteredFlagIV = (ImageView) Utils.findRequiredViewAsType(view, R.id.unregister_flag, "field 'mUnregisteredFlagIV'", ImageView.class);
        inviteSelectItemViewHolder.mBotTagIV = (ImageView) Utils.findRequiredViewAsType(view, R.id.bot_tag, "field 'mBotTagIV'", ImageView.class);
        inviteSelectItemViewHolder.mExternalTag = (TextView) Utils.findRequiredViewAsType(view, R.id.external_tag, "field 'mExternalTag'", TextView.class);
        // bottomSearchTip is a plain View, so it is found without a cast, but it is still required
        // to exist.
        inviteSelectItemViewHolder.bottomSearchTip = Utils.findRequiredView(view, R.id.search__bottom_tip, "field 'bottomSearchTip'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patch handles the call, nothing is cleared and the target stays set.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30999).isSupported) {
            InviteSelectItemViewHolder inviteSelectItemViewHolder = this.target;
            // Throws on a repeated unbind instead of nulling fields twice.
            if (inviteSelectItemViewHolder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing the target and every field leaves the views unreachable through this
            // binding or the holder's fields.
            this.target = null;
            inviteSelectItemViewHolder.mContainer = null;
            inviteSelectItemViewHolder.mSelectedCB = null;
            inviteSelectItemViewHolder.mSelectAllLayout = null;
            inviteSelectItemViewHolder.mChatNameTV = null;
            inviteSelectItemViewHolder.mSelectMemberLayout = null;
            inviteSelectItemViewHolder.mSingleAvatarIV = null;
            inviteSelectItemViewHolder.mVideoingLayout = null;
            inviteSelectItemViewHolder.mVideoingIV = null;
            inviteSelectItemViewHolder.mCalendarAcceptState = null;
            inviteSelectItemViewHolder.mMemberNameTV = null;
            inviteSelectItemViewHolder.mUserStatus = null;
            inviteSelectItemViewHolder.mDescriptionTV = null;
            inviteSelectItemViewHolder.mUnregisteredFlagIV = null;
            inviteSelectItemViewHolder.mBotTagIV = null;
            inviteSelectItemViewHolder.mExternalTag = null;
            inviteSelectItemViewHolder.bottomSearchTip = null;
        }
    }
}
