/*
 * Shows invitee candidates in a RecyclerView grouped under sticky letter headers, with three row
 * kinds: a select-all row, a bottom search tip and ordinary member rows. Binding first sets the
 * state every kind shares: the calendar accept icon, the checkbox state and a click listener. It
 * then picks the layout for the row's kind and hands member rows to an item binder. Tapping a
 * selectable member flips the bean's selected flag and reports it to the listener, which also
 * tells the adapter whether the participant cap is reached. The listener must be set before rows
 * bind, because selectable rows query it during binding.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.ui.stickyheader.StickyRecyclerHeadersAdapter;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.ChatterMeetingStatus;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.statistics.event.MeetingInviteEvent;

public class InviteMemberAdapter extends LarkRecyclerViewBaseAdapter<InviteSelectItemViewHolder, InviteSelectBean>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private IDataBinder<InviteSelectBean, InviteSelectItemViewHolder> mBinder;
    /**
     * Must be set before rows bind: bindCommonData calls isUpperLimit on it for every selectable
     * row without a null check.
     */
    private OnInviteSelectChangeListener mListener;
    /**
     * Used only in the limit toast text and stays 0 until setMaxMeetingUserCount is called;
     * whether the cap is reached is decided by the listener's isUpperLimit, not by this value.
     */
    private int maxMeetingUserCount;

    private Meeting meeting;

    public InviteMemberAdapter(Context context, Meeting meeting) {
        this.mContext = context;
        this.meeting = meeting;
        // Only member rows are passed to this binder; select-all and bottom-tip rows never reach
        // it.
        mBinder = new InviteSelectItemBinder(context);
    }
    public void setMaxMeetingUserCount(int max) {
        this.maxMeetingUserCount = max;
    }

    @Override
    public InviteSelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videochat_invite_select_item, parent, false);
        return new InviteSelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InviteSelectItemViewHolder holder, int position) {
        final InviteSelectBean item = getItem(position);

        // Shared state is bound for every row kind first, and the branches below then hide the
        // views that a kind does not use.
        bindCommonData(holder, item);

        if (item.getSelectAllFlag()) { //显示‘AllSelect’
            ViewGroup.LayoutParams  layoutParams = holder.mContainer.getLayoutParams();
            // A hidden select-all row stays in the adapter and collapses to 1 pixel; when visible
            // it is 56dp tall.
            layoutParams.height = item.isVisible() ? UIUtils.dpToPx(mContext, 56.0F) : 1;
            holder.mContainer.setLayoutParams(layoutParams);

            holder.mSelectAllLayout.setVisibility(View.VISIBLE);
            holder.mSelectMemberLayout.setVisibility(View.GONE);
            holder.mChatNameTV.setText(item.getName());
            holder.mSelectedCB.setVisibility(View.GONE);
            holder.bottomSearchTip.setVisibility(View.GONE);
        } else if (item.isBottomSearchFlag()) { //显示底部提示信息
            holder.mSelectedCB.setVisibility(View.GONE);
            holder.mSelectAllLayout.setVisibility(View.GONE);
            holder.mSelectMemberLayout.setVisibility(View.GONE);
            holder.bottomSearchTip.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams  layoutParams = holder.mContainer.getLayoutParams();
            // Height is reset to 68dp on every bind because the same holder may have been
            // collapsed while showing a select-all row.
            layoutParams.height = UIUtils.dpToPx(mContext, 68.0F);
            holder.mContainer.setLayoutParams(layoutParams);

            holder.mSelectedCB.setVisibility(View.VISIBLE);
            holder.mSelectAllLayout.setVisibility(View.GONE);
            holder.mSelectMemberLayout.setVisibility(View.VISIBLE);
            holder.mMemberNameTV.setText(item.getName());
            holder.bottomSearchTip.setVisibility(View.GONE);

            // Runs only for member rows, after the name, visibility and height above are set.
            mBinder.bindData(holder, item);
        }
    }

    private void bindCommonData(InviteSelectItemViewHolder holder, final InviteSelectBean item) {
        //接受状态
        // A null accept status hides the icon, so a reused holder does not keep another row's.
        holder.mCalendarAcceptState.setVisibility(item.getAcceptStatus() != null ? View.VISIBLE : View.GONE);
        if (item.getAcceptStatus() != null) {
            switch (item.getAcceptStatus()) {
                case ACCEPT:
                    holder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_accept);
                    break;
                case TBD:
                    holder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_tbd);
                    break;
                case REJECT:
                    holder.mCalendarAcceptState.setImageResource(R.drawable.calendar_accept_state_reject);
                    break;
                // Any other status hides the icon that the line before the switch made visible.
                default:
                    holder.mCalendarAcceptState.setVisibility(View.GONE);
                    break;
            }
        }
        //是否可选
        if (!item.isSelectable()) {
            // Non-selectable rows cannot be toggled, and the selected state only changes how the
            // disabled box looks. It is selected unless the member is BUSY, on an unsupported
            // version or executive. Example: a non-BUSY member on an unsupported version ends
            // unselected, because the version check runs after the BUSY one.
            holder.mSelectedCB.setEnabled(false);

            if (item.getMeetingStatus() == ChatterMeetingStatus.BUSY) {
                holder.mSelectedCB.setSelected(false);
            } else  {
                holder.mSelectedCB.setSelected(true);
            }

            if (!item.isVersionSupport()) {
                holder.mSelectedCB.setSelected(false);
            }

            if (item.isExecutive()) {
                holder.mSelectedCB.setSelected(false);
            }
        } else  {
            // At the cap only already-chosen rows stay enabled, so they can still be unchecked;
            // every other selectable row is disabled and cleared.
            if (mListener.isUpperLimit()) {
                if (item.isSelected()) {
                    holder.mSelectedCB.setEnabled(true);
                    holder.mSelectedCB.setChecked(item.isSelected());

                } else  {
                    holder.mSelectedCB.setEnabled(false);
                    holder.mSelectedCB.setChecked(false);
                    holder.mSelectedCB.setSelected(false);

                }
            } else  {
                holder.mSelectedCB.setEnabled(true);
                holder.mSelectedCB.setChecked(item.isSelected());
            }
        }

        // Built anew on each bind so it captures this row's current item and holder, and set on
        // both the row and the checkbox so either tap takes the same path.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isBottomSearchFlag()) {
                    return;
                }

                if (item.getSelectAllFlag()) {
                    return;
                }

                if (item.isSelectable()) {
                    // Adding past the cap is refused with a toast carrying maxMeetingUserCount and
                    // a limit event; removing a selection is still allowed at the cap.
                    if (mListener.isUpperLimit() && !item.isSelected()) {
                        //提示会议人数的最大限制
                        LKUIToast.show(mContext,
                                UIHelper.mustacheFormat(R.string.View_M_ParticipantLimitInfoPlanNameMaxCountBraces, "max_count", maxMeetingUserCount + ""));
                        MeetingInviteEvent.sendSelectLimited(meeting.getVideoChat());
                        return;
                    } else {
                        // The checkbox is set to the new value before the bean is flipped, and the
                        // listener then receives the flipped value.
                        holder.mSelectedCB.setChecked(!item.isSelected());
                        item.setSelected(!item.isSelected());

                        if (mListener != null) {
                            mListener.onInviteSelected(item, item.isSelected());
                        }
                    }
                    return;
                }
                //不可选

                //版本过低
                if (!item.isVersionSupport()) {
                    // The version is checked before the admin restriction, so a member with both
                    // problems sees only the version toast; a BUSY member hits neither check and
                    // the tap does nothing.
                    LKUIToast.show(mContext, R.string.View_VM_UnsupportedVersion);
                    return;
                }
                 //已被管控
                if (item.isExecutive()) {
                    LKUIToast.show(mContext, R.string.View_M_AdminRestrictionsInfo);
                    return;
                }

            }
        };

        holder.itemView.setOnClickListener(onClickListener);

        holder.mSelectedCB.setOnClickListener(onClickListener);

    }

    public void setOnInviteSelectChangeListener(OnInviteSelectChangeListener listener) {
        mListener = listener;
    }

    //StickyRecyclerHeadersAdapter
    @Override
    public long getHeaderId(int position) {
        //All Select Item and Bottom Search Item do not need stickyHeadView, so return Id = -1
        InviteSelectBean item = getItem(position);
        if (item.getSelectAllFlag() || item.isBottomSearchFlag()) {
            return -1;
        } else {
            // The letter's char code is the id, so neighboring rows with the same letter share one
            // header.
            return item.getLetter();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_videochat_invite_select_header, parent, false);

        // Anonymous subclass because RecyclerView.ViewHolder is abstract; no fields are needed,
        // since the header text is set on itemView directly.
        return new RecyclerView.ViewHolder(view) {

        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteSelectBean item = getItem(position);
        // The header layout's root must be a TextView, as the cast below assumes.
        char letter = item.getLetter();
        ((TextView)holder.itemView).setText(String.valueOf(letter));
    }

    @Override
    public void onViewRecycled(InviteSelectItemViewHolder holder) {
        // Clears the avatar through ImageLoader before the base adapter recycles the holder.
        ImageLoader.clear(holder.mSingleAvatarIV);
        super.onViewRecycled(holder);
    }
}
