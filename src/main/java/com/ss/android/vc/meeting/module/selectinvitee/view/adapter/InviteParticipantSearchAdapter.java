/*
 * Binds participant search hits into rows, setting the name itself and delegating avatar, tags and
 * call state to an InviteParticipantItemBinder. The binder gets the same context, meeting and
 * callback. Each bind re-attaches click listeners that capture the row's current item. Both
 * buttons go through invite, which sends one id either as a user or as a room to the invite or
 * cancel request for this meeting. The request result is only logged, so any change to the row's
 * state must come through the binder on a later bind. Recycled rows drop their pending avatar
 * load.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.searchInvite.VCInviteView;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the participant search of the in-meeting list: each hit shows its name and, through
 * mBinder, its avatar, tags and call state. The call button rings the person (or room) into the
 * meeting at once; the cancel button stops a ring that may be cancelled.
 */
public class InviteParticipantSearchAdapter extends LarkRecyclerViewBaseAdapter<InviteParticipantItemViewHolder, InviteSelectBean> {
    private static final String TAG = "InviteParticipantSearchAdapter";

    private Context mContext;
    private Meeting mMeeting;
    private VCInviteView.ISearchViewInteractCallback mCallback;
    private IDataBinder<InviteSelectBean, InviteParticipantItemViewHolder> mBinder;

    public InviteParticipantSearchAdapter(Context context, Meeting meeting, VCInviteView.ISearchViewInteractCallback callback) {
        this.mContext = context;
        this.mMeeting = meeting;
        this.mCallback = callback;
        // The binder shares this adapter's context, meeting and callback, so row state and click
        // handling see the same meeting.
        this.mBinder = new InviteParticipantItemBinder(context, meeting, callback);
    }

    @Override
    public InviteParticipantItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new InviteParticipantItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.videochat_invite_select_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(InviteParticipantItemViewHolder holder, int position) {
        final InviteSelectBean item = getItem(position);
        holder.mMemberNameTV.setText(item.getName());
        mBinder.bindData(holder, item);
        // Listeners are replaced on every bind, so a recycled holder always acts on the item now
        // shown in it.
        holder.mCallBtn.setOnClickListener(v -> {
            invite(item, false);
            if (mCallback != null) {
                // onCallBtnClick runs right after the request is started, without waiting for its
                // result.
                mCallback.onCallBtnClick();
            }
        });
        holder.mCancelBtn.setOnClickListener(v -> {
            // A tap on cancel does nothing unless a callback exists and reports this id as
            // cancellable.
            if (mCallback != null && mCallback.isCancellable(item.getId())) {
                invite(item, true);
            }
        });
    }

    private void invite(InviteSelectBean item, boolean cancel) {
        List<String> ids = Collections.singletonList(item.getId());
        // The single id goes into exactly one list: a room "r1" gives userIds [] and roomIds
        // ["r1"], a person gives the reverse.
        List<String> userIds = item.isRoom() ? new ArrayList<>() : ids;
        List<String> roomIds = item.isRoom() ? ids : new ArrayList<>();
        String meetingId = mMeeting.getMeetingId();
        (cancel ? VcBizSender.cancelInviteVideoChat(userIds, roomIds, meetingId)
                : VcBizSender.inviteVideoChat(userIds, roomIds, meetingId))
                .postMain()
                .start(new IVcGetDataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, (cancel ? "cancel invite " : "invite ") + item.getId());
                    }

                    @Override
                    public void onError(VcErrorResult errorResult) {
                        Logger.e(TAG, (cancel ? "cancel invite " : "invite ") + item.getId() + " " + errorResult);
                    }
                });
    }

    @Override
    public void onViewRecycled(InviteParticipantItemViewHolder holder) {
        // Clearing the avatar stops a late image load from landing on the reused row.
        ImageLoader.clear(holder.mSingleAvatarIV);
        super.onViewRecycled(holder);
    }
}
