/*
 * Lists the participants on the call, minus this device, in a RecyclerView. The list is filled
 * once in the constructor from the meeting data and is not refreshed afterwards. Each row shows an
 * empty name at first, then asks UserInfoService for the user and fills in the name and a 32 dp
 * avatar if the row is still bound to that participant when the answer arrives. A tap goes through
 * transPresenter, which reads the current follow configuration from the meeting's FollowControl,
 * grants the token to the tapped participant and dismisses the presenter view.
 */
package com.ss.android.vc.meeting.module.follow.trans;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowConfig;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.service.FollowService;
import com.ss.android.vc.net.service.UserInfoService;

import java.util.ArrayList;
import java.util.List;

/**
 * The other participants on the call, to hand the presenting of the shared document to. A tap
 * grants the follow token of the current document to that participant and closes the dialog.
 */
public class FollowTransAdapter extends RecyclerView.Adapter<FollowTransAdapter.TransViewHolder> {
    private static final String TAG = FollowConfig.TAG + "FollowTransAdapter";

    private final Activity activity;
    private final FollowTransPresenterView presenterView;
    private final Meeting meeting;
    /**
     * Snapshot taken at construction, in the order getOnTheCallParticipants returns, without null
     * entries.
     */
    private final List<Participant> participants = new ArrayList<>();

    public FollowTransAdapter(Activity activity, FollowTransPresenterView presenterView, Meeting meeting) {
        this.activity = activity;
        this.presenterView = presenterView;
        this.meeting = meeting;
        // The result may be null, which leaves the list empty and the dialog with no rows.
        List<Participant> onTheCall = meeting.getMeetingData()
                .getOnTheCallParticipants(meeting.getMeetingData().getParticipants());
        if (onTheCall != null) {
            for (Participant participant : onTheCall) {
                // The presenter's own device is not listed.
                if (participant != null && !TextUtils.equals(participant.getDeviceId(), VideoChatModuleDependency.getDeviceId())) {
                    participants.add(participant);
                }
            }
        }
    }

    @NonNull
    @Override
    public TransViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.follow_trans_item, parent, false);
        return new TransViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TransViewHolder holder, int position) {
        Participant participant = participants.get(position);
        // Clears the name so a recycled row does not show the previous participant's name while
        // the lookup runs.
        holder.name.setText("");
        // The tag records which participant the row is bound to now. The callback compares it by
        // identity, so a late answer for a row since rebound to someone else is dropped.
        holder.itemView.setTag(participant);
        UserInfoService.getUserInfoById(participant.getId(), participant.getParticipantType(), user -> {
            if (user == null || holder.itemView.getTag() != participant) {
                return;
            }
            holder.name.setText(user.getName());
            VCImageUtils.loadAvatar(user.getAvatarKey(), user.getType(), holder.avatar,
                    VCCommonUtils.dp2px(32.0), VCCommonUtils.dp2px(32.0));
        });
        // Set again on every bind so the listener captures the participant now shown in this row.
        holder.itemView.setOnClickListener(v -> transPresenter(participant));
    }

    private void transPresenter(Participant participant) {
        FollowControl followControl = meeting.getFollowControl();
        // With no follow control, or with following stopped, the tap does nothing and the dialog
        // stays open.
        if (followControl == null || followControl.isStop()) {
            return;
        }
        FollowConfig config = followControl.getFollowConfig();
        Logger.i(TAG, "[transPresenter] to " + participant.getId());
        // The document token and URL come from the follow config at the moment of the tap, not
        // from when the row was bound.
        FollowService.getInstance().grantFollowToken(config.docToken, config.curDocUrl, participant.getId(), 0);
        presenterView.dismiss();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    static class TransViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;

        TransViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.follow_trans_avatar);
            name = itemView.findViewById(R.id.follow_trans_name);
        }
    }
}
