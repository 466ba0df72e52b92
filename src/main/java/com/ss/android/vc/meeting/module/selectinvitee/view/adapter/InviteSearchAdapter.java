/*
 * Drives the recycler list of invitee search results and lets the user pick invitees up to a
 * participant cap. Each row shows the name with search matches highlighted, a checkbox and a
 * calendar reply icon. onCreateViewHolder inflates a row. onBindViewHolder fills the shared parts
 * in bindCommonData and hands the avatar, tags and description to an InviteSelectItemBinder.
 * Selection state lives on each InviteSelectBean: the row click listener flips it and reports the
 * change to the OnInviteSelectChangeListener, which also answers whether the cap is reached. The
 * listener must be set before any selectable row is bound.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.utils.TextUtil;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.ChatterMeetingStatus;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.statistics.event.MeetingInviteEvent;

public class InviteSearchAdapter extends LarkRecyclerViewBaseAdapter<InviteSelectItemViewHolder, InviteSelectBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private IDataBinder<InviteSelectBean, InviteSelectItemViewHolder> mBinder;
    /**
     * Highlight colour, resolved once from lkui_B500 in the constructor and applied to the matched
     * parts of each name.
     */
    private int mHighColor;
    private OnInviteSelectChangeListener mListener;
    private Meeting meeting;
    /**
     * Used only as the number in the participant-limit toast. It stays 0 until
     * setMaxMeetingUserCount is called.
     */
    private int maxMeetingUserCount;

    public void setMaxMeetingUserCount(int maxMeetingUserCount) {
        this.maxMeetingUserCount = maxMeetingUserCount;
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30987);
        // The row id is the bean's id string parsed as a long, so every id must be a decimal
        // number. For example, "6871" gives 6871, while a non-numeric id throws
        // NumberFormatException.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : Long.parseLong(getItem(position).getId());
    }

    public InviteSearchAdapter(Context context, Meeting meeting) {
        this.mContext = context;
        this.meeting = meeting;
        // One binder is created here and reused for every row bound by this adapter.
        this.mBinder = new InviteSelectItemBinder(this.mContext);
        this.mHighColor = context.getResources().getColor(R.color.lkui_B500);
    }

    @Override
    public InviteSelectItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 30988);
        if (proxy.isSupported) {
            return (InviteSelectItemViewHolder) proxy.result;
        }
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        return new InviteSelectItemViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.videochat_invite_select_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final InviteSelectItemViewHolder inviteSelectItemViewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 30989).isSupported) {
            final InviteSelectBean item = getItem(position);
            // bindCommonData writes the name, checkbox and calendar icon, and the binder writes
            // other views, so neither step overwrites the other.
            bindCommonData(inviteSelectItemViewHolder, item);
            this.mBinder.bindData(inviteSelectItemViewHolder, item);
        }
    }

    private void bindCommonData(final InviteSelectItemViewHolder inviteSelectItemViewHolder, final InviteSelectBean inviteSelectBean) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder, inviteSelectBean}, this, changeQuickRedirect, false, 30990).isSupported) {
            inviteSelectItemViewHolder.mMemberNameTV.setText(TextUtil.highColorText(inviteSelectBean.getName(), inviteSelectBean.getNameHighLights(), this.mHighColor));
            inviteSelectItemViewHolder.mMemberNameTV.setTextColor(this.mContext.getResources().getColor(R.color.lkui_N00));
            // The checkbox is shown on every row.
            inviteSelectItemViewHolder.mSelectedCB.setVisibility(View.VISIBLE);
            // Unselectable rows get a disabled checkbox whose selected look is decided by status.
            // With INMEETING status, a supported version and no executive flag, the row is
            // disabled but shown selected. With BUSY status it is shown unselected. An unsupported
            // version or the executive flag forces it unselected, whatever the status.
            if (!inviteSelectBean.isSelectable()) {
                inviteSelectItemViewHolder.mSelectedCB.setEnabled(false);
                if (inviteSelectBean.getMeetingStatus() == ChatterMeetingStatus.BUSY) {
                    inviteSelectItemViewHolder.mSelectedCB.setSelected(false);
                } else {
                    inviteSelectItemViewHolder.mSelectedCB.setSelected(true);
                }
                if (!inviteSelectBean.isVersionSupport()) {
                    inviteSelectItemViewHolder.mSelectedCB.setSelected(false);
                }
                if (inviteSelectBean.isExecutive()) {
                    inviteSelectItemViewHolder.mSelectedCB.setSelected(false);
                }
            } else if (this.mListener.isUpperLimit()) {
                // At the cap, only rows that are already selected stay enabled, so the user can
                // still deselect. The other rows are disabled and unchecked.
                if (inviteSelectBean.isSelected()) {
                    inviteSelectItemViewHolder.mSelectedCB.setEnabled(true);
                    inviteSelectItemViewHolder.mSelectedCB.setChecked(inviteSelectBean.isSelected());
                } else {
                    inviteSelectItemViewHolder.mSelectedCB.setEnabled(false);
                    inviteSelectItemViewHolder.mSelectedCB.setChecked(false);
                    inviteSelectItemViewHolder.mSelectedCB.setSelected(false);
                }
            } else {
                // Below the cap, every selectable row is enabled and its check mirrors the bean.
                inviteSelectItemViewHolder.mSelectedCB.setEnabled(true);
                inviteSelectItemViewHolder.mSelectedCB.setChecked(inviteSelectBean.isSelected());
            }
            // With a null status, or one outside these three cases, the icon is hidden.
            inviteSelectItemViewHolder.mCalendarAcceptState.setVisibility(inviteSelectBean.getAcceptStatus() != null ? View.VISIBLE : View.GONE);
            if (inviteSelectBean.getAcceptStatus() != null) {
                // Chooses the reply icon for the three known statuses. Any other value hides the
                // icon again.
                switch (inviteSelectBean.getAcceptStatus()) {
                    case TBD:
                        inviteSelectItemViewHolder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_tbd);
                        break;
                    case ACCEPT:
                        inviteSelectItemViewHolder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_accept);
                        break;
                    case REJECT:
                        inviteSelectItemViewHolder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_reject);
                        break;
                    default:
                        inviteSelectItemViewHolder.mCalendarAcceptState.setVisibility(View.GONE);
                        break;
                }
            }
            // A single listener is set on both the whole row and the checkbox, so a tap on either
            // runs the same logic.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // Rows flagged as select-all ignore taps here.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30992).isSupported && !inviteSelectBean.getSelectAllFlag()) {
                        if (inviteSelectBean.isSelectable()) {
                            // At the cap, a tap still goes through when it would deselect. Tapping
                            // a selected row unselects it, while tapping an unselected row falls
                            // through to the limit toast.
                            if (!InviteSearchAdapter.this.mListener.isUpperLimit() || inviteSelectBean.isSelected()) {
                                // The checkbox is set from the inverse of the bean's old value
                                // before the bean is flipped, so afterwards both hold the same
                                // state.
                                inviteSelectItemViewHolder.mSelectedCB.setChecked(!inviteSelectBean.isSelected());
                                inviteSelectBean.setSelected(!inviteSelectBean.isSelected());
                                if (InviteSearchAdapter.this.mListener != null) {
                                    InviteSearchAdapter.this.mListener.onInviteSelected(inviteSelectBean, inviteSelectBean.isSelected());
                                    return;
                                }
                                return;
                            }
                            // The max_count placeholder is filled with maxMeetingUserCount, so a
                            // cap of 50 shows "50". The blocked selection is also logged against
                            // the meeting's video chat.
                            LKUIToast.showText(InviteSearchAdapter.this.mContext, UIHelper.mustacheFormat(R.string.View_M_ParticipantLimitInfoPlanNameMaxCountBraces, "max_count", "" + InviteSearchAdapter.this.maxMeetingUserCount));
                            MeetingInviteEvent.sendSelectLimited(InviteSearchAdapter.this.meeting.getVideoChat());
                        } else if (!inviteSelectBean.isVersionSupport()) {
                            LKUIToast.showTextRes(InviteSearchAdapter.this.mContext, R.string.View_VM_UnsupportedVersion);
                        } else if (inviteSelectBean.isExecutive()) {
                            LKUIToast.showTextRes(InviteSearchAdapter.this.mContext, R.string.View_M_AdminRestrictionsInfo);
                        }
                    }
                }
            };
            inviteSelectItemViewHolder.itemView.setOnClickListener(clickListener);
            inviteSelectItemViewHolder.mSelectedCB.setOnClickListener(clickListener);
        }
    }

    public void setOnInviteSelectChangeListener(OnInviteSelectChangeListener onInviteSelectChangeListener) {
        this.mListener = onInviteSelectChangeListener;
    }

    @Override
    public void onViewRecycled(InviteSelectItemViewHolder inviteSelectItemViewHolder) {
        if (!PatchProxy.proxy(new Object[]{inviteSelectItemViewHolder}, this, changeQuickRedirect, false, 30991).isSupported) {
            // The avatar's image request is cleared before the holder is reused, then the base
            // adapter does its own recycling.
            ImageLoader.clear(inviteSelectItemViewHolder.mSingleAvatarIV);
            super.onViewRecycled(inviteSelectItemViewHolder);
        }
    }
}
