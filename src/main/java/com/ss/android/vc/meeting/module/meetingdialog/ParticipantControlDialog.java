/*
 * Host-side menu for one participant, offering camera and microphone toggles, removal from the
 * meeting and host transfer. The constructor picks button labels and hides options based on the
 * interview role and on whether the participant is this device, matched by device id.
 * createContentView binds the views and routes all four clicks to onClick. There, actions on the
 * local device go straight to the current activity's meeting fragment, and actions on anyone else
 * become host management requests sent through the meeting data. Each click is first logged as a
 * user-list event and ends by dismissing the dialog.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.request.HostManageRequest;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.meeting.module.single.oncall.InVideoChatFragment;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.statistics.event.MeetingUserListEvent;

public class ParticipantControlDialog extends MeetingBaseDialog implements View.OnClickListener {
    private final static String TAG = "ParticipantControlDialog";

    /**
     * Participant this dialog acts on; its camera and mic settings decide both the labels and the
     * direction of each toggle.
     */
    private Participant participant;
    @BindView(R.id.participant_mute_camera)
    View muteCameraView;
    @BindView(R.id.participant_mute_camera_text)
    TextView muteCameraTextView;
    @BindView(R.id.participant_mute_microphone)
    View muteMicrophoneView;
    @BindView(R.id.participant_mute_microphone_text)
    TextView muteMicrophoneTextView;
    @BindView(R.id.participant_remove_one)
    View removeMeetingView;
    @BindView(R.id.participant_host_one)
    View makeHostView;// 转交主持人

    public ParticipantControlDialog(Activity activity, Participant participant, Meeting meeting) {
        super(activity, meeting);
        this.participant = participant;
        // 更新按钮文字
        if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) { // 针对本端的处理
            // Labels name the action a tap performs, the opposite of the current state: a muted
            // camera on this device reads as turn on camera.
            muteCameraTextView.setText(participant.getParticipantSettings().isCameraMuted() ? R.string.View_VM_TurnOnCamera : R.string.View_VM_TurnOffCamera);
            muteMicrophoneTextView.setText(participant.getParticipantSettings().isMicrophoneMuted() ? R.string.View_VM_TurnOnMic : R.string.View_VM_TurnOffMic);
            // The local device is not offered removal or host transfer for itself, so both rows
            // are hidden.
            removeMeetingView.setVisibility(View.GONE);
            makeHostView.setVisibility(View.GONE);
            Logger.i(TAG, "[ParticipantControlDialog] participant is local device");
        } else {
            // For someone else, a muted camera or mic shows a request label rather than a direct
            // turn-on. This matches onClick, which shows a request-sent toast when unmuting a
            // remote participant.
            muteCameraTextView.setText(participant.getParticipantSettings().isCameraMuted() ? R.string.View_M_HostCameraRequest : R.string.View_VM_TurnOffCamera);
            muteMicrophoneTextView.setText(participant.getParticipantSettings().isMicrophoneMuted() ? R.string.View_M_HostMicRequest : R.string.View_VM_Mute);
            // The remove row stays visible for every remote participant; only host transfer
            // depends on the interview role.
            if (meeting.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW && participant.getParticipantRole() == ParticipantRole.INTERVIEWEE) {
                // 直播面试中被面试人不需要有移交host功能
                Logger.i(TAG, "[ParticipantControlDialog] participant is not local device, is interviewee");
                makeHostView.setVisibility(View.GONE);
            } else {
                makeHostView.setVisibility(View.VISIBLE);
                Logger.i(TAG, "[ParticipantControlDialog] participant is not local device, is not interviewee");
            }
        }
    }

    @Override
    public View createContentView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_participant_control, null);
        // Bind first so the fields used below and in onClick are populated.
        ButterKnife.bind(this, contentView);

        // Styling is applied to the base dialog's content container, not to the inflated view.
        getContentLayout().setBackgroundColor(getActivity().getResources().getColor(R.color.lkui_N800));
        getHandleView().setVisibility(View.GONE);

        muteCameraView.setOnClickListener(this);
        muteMicrophoneView.setOnClickListener(this);
        removeMeetingView.setOnClickListener(this);
        makeHostView.setOnClickListener(this);

        return contentView;
    }

    @Override
    public boolean containEditText() {
        return false;
    }

    @Override
    public boolean enableCustomDialogHeight() {
        return false;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.participant_mute_camera) {
            Logger.i(TAG, "click participant mute camera button");
            // The toggle target is the inverse of the current setting: isCameraMuted true gives
            // mute false, which means turn the camera on.
            boolean mute = !participant.getParticipantSettings().isCameraMuted();
            MeetingUserListEvent.sendManageCameraEvent(mute, participant.getId(), participant.getDeviceId(), getMeeting().getVideoChat());
            // Only the local device changes its own camera directly; changes for others go through
            // the host request path below.
            if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                Fragment fragment = null;
                // The meeting fragment is found by activity type. For FollowOperationActivity, the
                // activity's own setVideoMuted is called and fragment stays null, so the fragment
                // block below does nothing.
                if (getActivity() instanceof ByteRTCMeetingActivity) {
                    fragment = ((ByteRTCMeetingActivity) getActivity()).getMeetFragment();
                } else if (getActivity() instanceof ByteRTCVideoChatActivity) {
                    fragment = ((ByteRTCVideoChatActivity) getActivity()).getMeetFragment();
                } else if (getActivity() instanceof FollowOperationActivity) {
                    ((FollowOperationActivity) getActivity()).setVideoMuted();
                }

                // Any other activity or fragment type leaves the local camera unchanged.
                if (fragment instanceof InMeetingFragment) {
                    ((InMeetingFragment) fragment).setVideoMuted(mute);
                } else if (fragment instanceof InVideoChatFragment) {
                    ((InVideoChatFragment) fragment).setVideoMuted(mute);
                }

            } else {
                // Requests the remote change using the participant's id, device id and type; every
                // request in this dialog ends with the same false, false, null arguments.
                meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.MUTE_CAMERA,
                        participant.getId(), participant.getDeviceId(), participant.getParticipantType(), mute, false, false, null);

                // Only unmuting gets a request-sent toast; muting someone shows nothing here.
                if (!mute) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_RequestSent);
                }
            }
        } else if (view.getId() == R.id.participant_mute_microphone) {
            Logger.i(TAG, "click participant mute microphone button");
            // Same toggle logic as the camera branch, applied to the microphone.
            boolean mute = !participant.getParticipantSettings().isMicrophoneMuted();
            MeetingUserListEvent.sendManageMicEvent(mute, participant.getId(), participant.getDeviceId(), getMeeting().getVideoChat());
            if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                Fragment fragment = null;
                if (getActivity() instanceof ByteRTCMeetingActivity) {
                    fragment = ((ByteRTCMeetingActivity) getActivity()).getMeetFragment();
                } else if (getActivity() instanceof ByteRTCVideoChatActivity) {
                    fragment = ((ByteRTCVideoChatActivity) getActivity()).getMeetFragment();
                } else if (getActivity() instanceof FollowOperationActivity) {
                    ((FollowOperationActivity) getActivity()).setAudioMuted();
                }

                if (fragment instanceof InMeetingFragment) {
                    ((InMeetingFragment) fragment).setAudioMuted(mute);
                } else if (fragment instanceof InVideoChatFragment) {
                    ((InVideoChatFragment) fragment).setAudioMuted(mute);
                }

            } else {

                // Remote microphone change, built the same way as the camera request but with the
                // MUTE_MICROPHONE action.
                meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.MUTE_MICROPHONE,
                        participant.getId(), participant.getDeviceId(), participant.getParticipantType(), mute, false, false, null);

                if (!mute) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_RequestSent);
                }
            }
        } else if (view.getId() == R.id.participant_remove_one) {
            Logger.i(TAG, "click participant remove meeting button");
            MeetingUserListEvent.sendRemoveEvent(participant.getId(), participant.getDeviceId(), getMeeting().getVideoChat());
            meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.KICK_OUT_PARTICIPANT,
                    participant.getId(), participant.getDeviceId(), participant.getParticipantType(), false, false, false, null);
            // 不管成功与否都已提示移除成功
            VideoChatUser user = meeting.getMeetingData().getVideoChatUser(participant.getId());
            // The toast needs the user's name, so no toast is shown when the meeting data has no
            // user for this id.
            if (user != null) {
                VCToastUtils.showInMeetingToast(getActivity()
                        .getString(R.string.View_M_YouRemovedPercentEss, user.getName()));
            }
        } else if (view.getId() == R.id.participant_host_one) {
            // 主持人转交
            Logger.i(TAG, "click participant trans host button");
            MeetingUserListEvent.sendHostEvent(participant.getId(), participant.getDeviceId(), getMeeting().getVideoChat());
            // No confirmation toast follows a host transfer request.
            meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.TRANSFER_HOST,
                    participant.getId(), participant.getDeviceId(), participant.getParticipantType(), false, false, false, null);
        }

        // Every click dismisses the dialog, including ids not matched above.
        dismiss();
    }
}
