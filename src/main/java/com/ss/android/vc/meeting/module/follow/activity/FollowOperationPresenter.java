/*
 * Drives the mic, camera, hang-up and participant controls of the follow screen by turning view
 * clicks into meeting state, RTC stream calls, toasts and button icon changes. Each media toggle
 * asks for the Android permission first and acts only in the granted callback; a denied request
 * shows the tip view and an off icon instead. Local mute changes go through the setAudioMutedLocal
 * and setVideoMutedLocal helpers, which keep the meeting's specific data, the RTC engine, the
 * button icon and the self participant's settings in step. updateLocalUser pulls the self
 * participant's settings back into that local state. Permission prompts, dialogs and destroy all
 * use the Activity given through setActivity, so it must be set before any of them run.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.BaseSimplePresenter;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCPermissionUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.common.widget.MediaButton;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.module.meetingdialog.ParticipantManageDialog;
import com.ss.android.vc.meeting.module.multi.InMeetingHangupDialog;
import com.ss.android.vc.meeting.utils.MeetingTipTonePlayer;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

public class FollowOperationPresenter
        extends BaseSimplePresenter<IFollowOperationContract.IModel, IFollowOperationContract.IView> {
    /**
     * Shared Robust redirect hook checked at the top of every method; when a redirect supports the
     * call, its result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "FollowLog_" + FollowOperationPresenter.class.getSimpleName();

    /**
     * Host Activity used for permission requests, dialogs and finishing on destroy; it stays null
     * until setActivity is called.
     */
    private Activity mActivity;

    public FollowOperationPresenter(FollowOperationView followOperationView, String meetingId) {
        // Binds the view to a new model for this meeting id before the delegate is attached, so
        // the delegate's presenter already has both ends.
        setup(followOperationView, new FollowOperationModel(meetingId));
        // Gives the view a delegate wrapping this presenter, which is how the view's clicks reach
        // the onFollow* methods.
        followOperationView.setViewDelegate(new FollowOperationViewDelegate(this));
    }

    /**
     * Public access to the bound view; onFollowHangupClick casts its result to
     * FollowOperationView, so the view passed to the constructor must stay that type.
     */
    public IFollowOperationContract.IView getPresenterView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29119);
        if (result.isSupported) {
            return (IFollowOperationContract.IView) result.result;
        } else {
            return getView();
        }
    }

    public IFollowOperationContract.IModel getPresenterModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29120);
        if (result.isSupported) {
            return (IFollowOperationContract.IModel) result.result;
        } else {
            return getModel();
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Toggles the camera: the new mute state is the opposite of the current one, so a muted camera
     * (true) is sent false and turned on.
     */
    public void onFollowCameraClick(Meeting meeting, View ibCamera, View ibCameraOpenTipsMask) {
        if (PatchProxy.proxy(new Object[]{meeting, ibCamera, ibCameraOpenTipsMask}, this, changeQuickRedirect, false, 29121).isSupported) {
            return;
        }
        boolean muted = meeting.getMeetingSpecificData().isVideoMuted();
        Logger.iv(meeting.getVideoChat(), "UI", "RtcSDK", "muteVideo = ${!muted}", TAG, "[onClick] video button = ${!muted}");
        setVideoMuted(meeting, !muted, ibCamera, ibCameraOpenTipsMask);
        // The switch event carries the requested state even if permission is later denied or the
        // phone line is busy, because the permission result arrives asynchronously.
        MeetingOnTheCallEvent.sendSwitchCameraEvent(!muted, meeting.getVideoChat(), meeting.getMeetingSpecificData().hasScreenUser());
    }

    public void onFollowAudioClick(Meeting meeting, View ibMic, View ibMicOpenTips) {
        if (PatchProxy.proxy(new Object[]{meeting, ibMic, ibMicOpenTips}, this, changeQuickRedirect, false, 29122).isSupported) {
            return;
        }
        // All work runs in the permission callback, so nothing changes until the user has answered
        // the record permission prompt.
        VCPermissionUtils.requestRecordPermission(getActivity(), (isGranted) -> {
            if (PatchProxy.proxy(new Object[]{meeting, ibMic, ibMicOpenTips, new Byte(isGranted ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 29138).isSupported) {
                return;
            }

            // Granted: a busy phone line (off hook) blocks the mic with a toast; otherwise the
            // current audio mute state is inverted and applied.
            if (isGranted) {
                /* granted */

                if (meeting.getTelephoneControl().isOffHook()) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoMic);
                } else {
                    boolean isEnableMute = meeting.getMeetingSpecificData().isAudioMuted();
                    Logger.iv(meeting.getVideoChat(), "UI", "RtcSDK", "muteAudio = ${!muted}", TAG,
                            "[onClick] audio button = ${!muted}");
                    setAudioMuted(meeting, !isEnableMute, ibMic);
                    // Hides the no-permission tip that a denied request may have shown earlier.
                    ibMicOpenTips.setVisibility(View.INVISIBLE);
                    MeetingOnTheCallEvent.sendSwitchMicrophoneEvent(!isEnableMute, meeting.getVideoChat(), meeting.getMeetingSpecificData().hasScreenUser());
                }
            } else {
                /* no permission */
                ibMicOpenTips.setVisibility(View.VISIBLE);
                // Only MediaButton views get their icon changed; any other View type keeps its
                // look.
                if (ibMic instanceof MediaButton) {
                    ((MediaButton) ibMic).setIconImg(R.drawable.ic_microphone_off_selector);
                }
            }
        });
    }

    /**
     * Applies a requested mic state after another record permission check: it updates the meeting
     * data, shows the on or off toast, then syncs the local state through setAudioMutedLocal.
     */
    private void setAudioMuted(Meeting meeting, boolean isEnableMute, View ibMic) {
        if (PatchProxy.proxy(new Object[]{meeting, new Byte(isEnableMute ? (byte) 1 : (byte) 0), ibMic}, this, changeQuickRedirect,
                false, 29123).isSupported) {
            return;
        }

        VCPermissionUtils.requestRecordPermission(getActivity(), (isGranted) -> {
            if (PatchProxy.proxy(new Object[]{meeting, new Byte(isEnableMute ? (byte) 1 : (byte) 0), ibMic,
                    new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29137).isSupported) {
                return;
            }

            if (isGranted) {
                Logger.i(TAG, "[setAudioMuted] muted = $muted");
                // Meeting-level mute call comes before the local sync, so the meeting data is
                // updated first and the local helper then makes the icon and engine match.
                meeting.getMeetingData().muteAudio(isEnableMute);
                VCToastUtils.showInMeetingToast(isEnableMute ? R.string.View_G_YouTurnedOffMic :
                        R.string.View_G_YouTurnedOnMic);
                setAudioMutedLocal(meeting, isEnableMute, ibMic);
            }
        });
}

    /**
     * Single place that makes local audio state consistent; it is used both by user toggles and by
     * updateLocalUser when the settings differ from the local state.
     */
    private void setAudioMutedLocal(Meeting meeting, boolean muted, View ibMic) {
        if (PatchProxy.proxy(new Object[]{meeting, new Byte(muted ? (byte) 1 : (byte) 0), ibMic}, this, changeQuickRedirect,
                false, 29124).isSupported) {
            return;
        }

        Logger.i(TAG, "[setAudioMutedLocal] muted = $muted");
        meeting.getMeetingSpecificData().setAudioMuted(muted);
        // Mutes or unmutes the outgoing RTC audio stream so what is sent matches the stored flag.
        meeting.getByteRtc().muteLocalAudioStream(muted);
        // The icon is picked by reading the flag back after setting it, so the button always shows
        // the stored state.
        if (meeting.getMeetingSpecificData().isAudioMuted()) {
            if (ibMic instanceof MediaButton) {
                ((MediaButton) ibMic).setIconImg(R.drawable.ic_microphone_off_selector);
            }
        } else {
            if (ibMic instanceof MediaButton) {
                ((MediaButton) ibMic).setIconImg(R.drawable.ic_microphone_on_selector);
            }
        }

        // The self participant may be null, for example before the meeting data holds it; the
        // settings update is then skipped while local state is still applied.
        Participant mineParticipant = meeting.getMeetingData().getSelfParticipant();
        if (mineParticipant != null) {
            mineParticipant.getParticipantSettings().setMicrophoneMuted(muted);
        }
    }

    /**
     * Same flow as audio but for the camera: permission first, then a busy phone line check, then
     * preview control, the meeting-level call, a toast and the local sync.
     */
    private void setVideoMuted(Meeting meeting, boolean isEnableMute, View ibCamera, View ibCameraOpenTipsMask) {
        if (PatchProxy.proxy(new Object[]{meeting, new Byte(isEnableMute ? (byte) 1 : (byte) 0), ibCamera, ibCameraOpenTipsMask}, this,
                changeQuickRedirect, false, 29125).isSupported) {
            return;
        }

        VCPermissionUtils.requestCameraPermission(getActivity(), (isGranted) -> {
            if (PatchProxy.proxy(new Object[]{meeting, new Byte(isEnableMute ? (byte) 1 : (byte) 0), ibCamera, ibCameraOpenTipsMask,
                    new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29135).isSupported) {
                return;
            }

            if (isGranted) {

                if (meeting.getTelephoneControl().isOffHook()) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoCamera);
                } else {

                    Logger.i(TAG, "[setVideoMuted] muted = $muted");

                    // Camera preview start and stop are posted to a background handler, so they
                    // run after the calls below have already updated state and the UI.
                    CoreThreadPool.getBackgroundHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(isEnableMute ? (byte) 1 : (byte) 0), meeting}, null,
                                changeQuickRedirect, true, 29136).isSupported) {
                            return;
                        }

                        if (isEnableMute) {
                            meeting.getByteRtc().stopPreview();
                        } else {
                            meeting.getByteRtc().startPreview();
                            // On turning the camera on, the preview restarts and then the front or
                            // back camera stored in the meeting data is applied again.
                            meeting.getByteRtc().setCameraFace(meeting.getMeetingSpecificData().isFrontCamera());
                        }
                    });
                    // Not waiting for the preview task: the meeting data records the camera state
                    // right away on the callback thread.
                    meeting.getMeetingData().muteCamera(isEnableMute);
                    VCToastUtils.showInMeetingToast(isEnableMute ? R.string.View_VM_YouTurnedOffCamera :
                            R.string.View_VM_YouTurnedOnCamera);
                    setVideoMutedLocal(meeting, isEnableMute, ibCamera);
                    ibCameraOpenTipsMask.setVisibility(View.INVISIBLE);

                }
            } else { /* no permission */
                // Denied camera permission shows the tip mask and forces the off icon, whatever
                // state was requested.
                ibCameraOpenTipsMask.setVisibility(View.VISIBLE);
                if (ibCamera instanceof MediaButton) {
                    ((MediaButton) ibCamera).setIconImg(R.drawable.ic_camera_off_selector);
                }
            }
        });
    }

    /**
     * Video counterpart of setAudioMutedLocal: it keeps the stored video flag, the outgoing RTC
     * video stream, the button icon and the self participant's camera setting in step.
     */
    private void setVideoMutedLocal(Meeting meeting, boolean muted, View ibCamera) {
        if (PatchProxy.proxy(new Object[]{meeting, new Byte(muted ? (byte) 1 : (byte) 0), ibCamera}, this, changeQuickRedirect,
                false, 29126).isSupported) {
            return;
        }

        Logger.i(TAG, "[setVideoMutedLocal] muted = $muted");
        meeting.getMeetingSpecificData().setVideoMuted(muted);
        meeting.getByteRtc().muteLocalVideoStream(muted);

        // As with audio, the icon follows the stored flag read back after the set.
        if (meeting.getMeetingSpecificData().isVideoMuted()) {
            if (ibCamera instanceof MediaButton) {
                ((MediaButton) ibCamera).setIconImg(R.drawable.ic_camera_off_selector);
            }
        } else {
            if (ibCamera instanceof MediaButton) {
                ((MediaButton) ibCamera).setIconImg(R.drawable.ic_camera_on_selector);
            }
        }

        Participant mineParticipant = meeting.getMeetingData().getSelfParticipant();
        if (mineParticipant != null) {
            mineParticipant.getParticipantSettings().setCameraMuted(muted);
        }
    }

    /**
     * Chooses one of three hang-up paths: an interviewee in an interview meeting leaves at once,
     * the host (local device id equal to the host device id) gets a confirmation dialog, and
     * anyone else leaves at once.
     */
    public void onFollowHangupClick(Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{meeting}, this, changeQuickRedirect, false, 29127).isSupported) {
            return;
        }
        Logger.i(TAG, "[onClick] hangup");
        MeetingOnTheCallEvent.sendOnHangupEvent(meeting.getVideoChat());
        if (meeting.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW && meeting.getParticipantRole() == ParticipantRole.INTERVIEWEE) {
            ((FollowOperationView) getPresenterView()).disableViewAfterHangup();
            Logger.iv(meeting.getVideoChat(),"UI", "StateEngine", "clickLeftMeeting", TAG, "clickLeftMeetingButton");
            sendEvent(meeting);
            MeetingTipTonePlayer.playOutMeetingTip(false, meeting.getMeetingSpecificData().isPlayInOutMeetingTone());
        } else if (meeting.getMeetingSpecificData().getLocalDeviceId().equals(meeting.getMeetingData().getHostDeviceId())) {
            final InMeetingHangupDialog inMeetingHangupDialog = new InMeetingHangupDialog(this.mActivity, meeting);
            inMeetingHangupDialog.show();
            // The view is disabled only when the dialog reports on dismiss that the user is
            // leaving; cancelling keeps the controls usable.
            inMeetingHangupDialog.setOnDismissListener((dialog) -> {
                if (PatchProxy.proxy(new Object[]{inMeetingHangupDialog, dialog}, this, changeQuickRedirect, false, 29134).isSupported) {
                    return;
                }
                if (inMeetingHangupDialog.isWillLeaveMeeting()) {
                    ((FollowOperationView) getPresenterView()).disableViewAfterHangup();
                }
            });
        } else {
            // Same leave sequence as the interviewee branch: disable the view, post the leave
            // message and play the out-of-meeting tone if it is enabled.
            Logger.iv(meeting.getVideoChat(),"UI", "StateEngine", "clickLeftMeeting", TAG, "clickLeftMeetingButton");
            ((FollowOperationView) getPresenterView()).disableViewAfterHangup();
            sendEvent(meeting);
            MeetingTipTonePlayer.playOutMeetingTip(false, meeting.getMeetingSpecificData().isPlayInOutMeetingTone());
        }
    }

    /**
     * Posts event 103 from the activity source to the meeting's state machine; a null meeting is
     * ignored.
     */
    private void sendEvent(Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{meeting}, this, changeQuickRedirect, false, 29128).isSupported) {
            return;
        }
        if (meeting != null) {
            meeting.sendMessage(MessageArgs.create()
                    .setEvent(103)
                    .setEventSource(EventSource.EVENT_ACTIVITY));
        }
    }

    public void onFollowParticipantClick(Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{meeting}, this, changeQuickRedirect, false, 29129).isSupported) {
            return;
        }
        // Opens the participant management dialog on the host Activity with an empty string as its
        // third argument.
        ParticipantManageDialog dialog = new ParticipantManageDialog(getActivity(), meeting, "");
        dialog.show();
    }

    /**
     * Brings local mic and camera state into line with the self participant's settings and returns
     * early when the meeting, participant or settings is null.
     */
    public void updateLocalUser(Meeting meeting, View ibMic, View ibCamera) {
        if (PatchProxy.proxy(new Object[]{meeting, ibMic, ibCamera}, this, changeQuickRedirect, false, 29130).isSupported) {
            return;
        }
        if (meeting != null) {
            Participant selfParticipant = meeting.getMeetingData().getSelfParticipant();
            if (selfParticipant == null) {
                return;
            }
            ParticipantSettings setting = selfParticipant.getParticipantSettings();
            if (setting == null) {
                Logger.i(TAG, "[updateLocalUser]local settings is null.");
                return;
            }
            boolean newMicMuted = setting.isMicrophoneMuted();
            boolean newCameraMuted = setting.isCameraMuted();
            // Mic changes apply both ways: if settings say muted and local is unmuted, or the
            // reverse, the local state is rewritten to match.
            if (newMicMuted != meeting.getMeetingSpecificData().isAudioMuted()) {
                setAudioMutedLocal(meeting, newMicMuted, ibMic);
            }
            // Camera changes apply only toward muting; a settings value that would unmute a
            // locally muted camera is not turned on locally.
            if (newCameraMuted && !meeting.getMeetingSpecificData().isVideoMuted()) {
                setVideoMutedLocal(meeting, newCameraMuted, ibCamera);
            } else if (!newCameraMuted && meeting.getMeetingSpecificData().isVideoMuted()) {
                // In that unmute case the settings are set back to camera muted and sent again
                // with the current camera and mic permission statuses, so the stored setting
                // matches the camera that stays off.
                setting.setCameraMuted(true);
                meeting.getMeetingData().changeOwnSetting(setting, getCameraStatus(), getMicrophoneStatus(), VCPermissionUtils.checkCameraPermission(getActivity()), VCPermissionUtils.checkRecordPermission(getActivity()));
            }
        }
    }

    /**
     * Finishes the host Activity if it is not already finishing, then lets the base presenter
     * release its view and model; mActivity must be set before this runs.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29131).isSupported) {
            return;
        }
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
        super.destroy();
    }

    /**
     * Reports NO_PERMISSION when camera permission is missing and NORMAL otherwise; it is used
     * when resending settings in updateLocalUser.
     */
    private ParticipantSettings.EquipmentStatus getCameraStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29132);
        if (result.isSupported) {
            return (ParticipantSettings.EquipmentStatus) result.result;
        }
        if (!VCPermissionUtils.checkCameraPermission(getActivity())) {
            return ParticipantSettings.EquipmentStatus.NO_PERMISSION;
        }
        return ParticipantSettings.EquipmentStatus.NORMAL;
    }

    /**
     * Record-permission counterpart of getCameraStatus, giving NO_PERMISSION or NORMAL for the
     * mic.
     */
    private ParticipantSettings.EquipmentStatus getMicrophoneStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29133);
        if (result.isSupported) {
            return (ParticipantSettings.EquipmentStatus) result.result;
        }
        if (!VCPermissionUtils.checkRecordPermission(getActivity())) {
            return ParticipantSettings.EquipmentStatus.NO_PERMISSION;
        }
        return ParticipantSettings.EquipmentStatus.NORMAL;
    }
}
