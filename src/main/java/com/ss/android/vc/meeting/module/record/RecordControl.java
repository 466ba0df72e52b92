/*
 * Tracks a meeting's recording state and passes recording events on to one registered listener.
 * setRequesting(true) starts a 30-second timer on the main looper, and a reply or the timer ends
 * the request. When recording data carries a participant's request and the meeting is shown as a
 * window, a host or any member of a call-type meeting gets an approve/decline dialog. Approving
 * sends START and declining sends HOST_REFUSE. Moving to idle or leaving window mode dismisses
 * that dialog.
 */
package com.ss.android.vc.meeting.module.record;

import android.os.Handler;
import android.os.Looper;

import com.norriren.component.ui.dialog.ILKUIGlobalDialog;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCChatterUtils;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

public class RecordControl extends BaseControl implements IRecordListener {
    private static final String TAG = "RecordControl";
    /**
     * Request timeout in milliseconds: 30000 ms, so mTimer fires 30 seconds after the last
     * setRequesting(true) if nothing has cancelled it.
     */
    private static final int TIME_TIMER = 30000;
    private boolean isRequesting = false;
    private boolean isRecording = false;
    private boolean hasRecorded = false;
    private boolean isDialogShown = false;
    /**
     * Bound to the main looper, so mTimer runs on the UI thread.
     */
    private Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Single listener slot: registering a new listener replaces the previous one.
     */
    private IRecordListener mRecordListener;
    /**
     * Holds the participant request whose dialog is open; participantRequest sets it and either
     * dialog button clears it.
     */
    private InMeetingData.RecordMeetingData mCacheRecordMeetingData;
    private ILKUIGlobalDialog mGlobalDialog;

    /**
     * Ends a pending request that got no reply in time; a reply, setRequesting(false) or a move to
     * idle cancels it first.
     */
    private Runnable mTimer = () -> {
        setRequesting(false);
        if (mRecordListener != null) {
            mRecordListener.onRequestingTimeout();
        }
    };

    public RecordControl(Meeting meeting) {
        super(meeting);
    }

    public void addRecordListener(IRecordListener listener) {
        this.mRecordListener = listener;
    }

    /**
     * Clears the slot only when the given listener is the one registered, so a stale listener
     * cannot unregister its replacement.
     */
    public void removeRecordListener(IRecordListener listener) {
        if (listener == this.mRecordListener) {
            this.mRecordListener = null;
        }
    }

    public void clearRecordListener() {
        this.mRecordListener = null;
    }

    /**
     * Arming removes any pending timer first, so repeated calls restart the 30-second window
     * instead of stacking timers. Clearing cancels the timer and calls the listener's
     * onRequestingTimeout, so that callback also follows a normal reply.
     */
    public void setRequesting(boolean isRequesting) {
        Logger.i(TAG, "setRequesting " + isRequesting);
        this.isRequesting = isRequesting;
        if (this.isRequesting) {
            mH.removeCallbacks(mTimer);
            mH.postDelayed(mTimer, TIME_TIMER);
        } else {
            mH.removeCallbacks(mTimer);
            if (mRecordListener != null) {
                mRecordListener.onRequestingTimeout();
            }
        }
    }

    public boolean isRequesting() {
        Logger.i(TAG, "isRequesting " + isRequesting);
        return isRequesting;
    }

    public boolean isRecording() {
        return isRecording;
    }


    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public boolean isHasRecorded() {
        return hasRecorded;
    }

    public void setHasRecorded(boolean hasRecorded) {
        this.hasRecorded = hasRecorded;
    }

    @Override
    public void onRecordingData(InMeetingData.RecordMeetingData recordMeetingData) {
        Logger.i(TAG, "onRecordingData");
        // Only status-change events carry a recording flag to store; other types, such as
        // participant requests, leave isRecording unchanged.
        if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.RECORDING_STATUS_CHANGE) {
            this.setRecording(recordMeetingData.isRecording());
        }
        // Any incoming recording data ends the pending request, whatever its type.
        this.setRequesting(false);

        // A toast confirms that recording stopped; starting a recording shows no toast here.
        if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.RECORDING_STATUS_CHANGE && !recordMeetingData.isRecording()) {
            VCToastUtils.showInMeetingToast(R.string.View_M_StopRecording);
        }

        mH.removeCallbacks(this.mTimer);

        if (this.mRecordListener != null) {
            this.mRecordListener.onRecordingData(recordMeetingData);
        }

        // The listener has already received the data above, so other display modes still get it;
        // only the participant-request dialog is limited to window mode.
        if(getMeeting().getDisplayMode() != Meeting.DisplayMode.WINDOW) {
            return;
        }

        if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.PARTICIPANT_REQUEST) {
            participantRequest(recordMeetingData);
        }
    }

    @Override
    public void onRecordingStatusUpdate(boolean isRecording, boolean hasRecorded) {
        Logger.i(TAG, "onRecordingStatusUpdate");
        // Stores both flags before forwarding, so the listener can read them back through the
        // getters.
        this.isRecording = isRecording;
        this.hasRecorded = hasRecorded;
        if (this.mRecordListener != null) {
            this.mRecordListener.onRecordingStatusUpdate(isRecording, this.hasRecorded);
        }
    }

    @Override
    public void onRequestingTimeout() {
        if (this.mRecordListener != null) {
            this.mRecordListener.onRequestingTimeout();
        }
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        // On moving to the idle state, cancel the timer, drop the listener and close any dialog.
        if (to == State.SmState.IDLE) {
            Logger.i(TAG, "onTransform remove timer");
            mH.removeCallbacks(this.mTimer);
            clearRecordListener();
            dismissGlobalDialg();
        }
    }

    @Override
    public void onDisplayModeChange(Meeting.DisplayMode oldDisplayMode, Meeting.DisplayMode displayMode) {
        // Leaving window mode closes the request dialog, in line with onRecordingData, which only
        // opens it in window mode.
        if(Meeting.DisplayMode.WINDOW == oldDisplayMode) {
            dismissGlobalDialg();
        }
    }

    public InMeetingData.RecordMeetingData getCacheRecordMeetingData() {
        return mCacheRecordMeetingData;
    }

    public void setCacheRecordMeetingData(InMeetingData.RecordMeetingData cacheRecordMeetingData) {
        this.mCacheRecordMeetingData = cacheRecordMeetingData;
    }

    public boolean isDialogShown() {
        return isDialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        Logger.i(TAG, "setDialogShown " + dialogShown);
        isDialogShown = dialogShown;
    }

    /**
     * Does nothing when no dialog is open; otherwise it dismisses the dialog and drops the
     * reference.
     */
    public void dismissGlobalDialg(){
        if (mGlobalDialog != null) {
            mGlobalDialog.dismiss();
            mGlobalDialog = null;
        }
    }

    private void participantRequest(InMeetingData.RecordMeetingData recordMeetingData) {
        // The dialog appears only for a host or for anyone in a call-type meeting, only while
        // recording is off, and only when the requester's device passes isParticipant.
        if ((isMeetHost() || isCallType()) && isParticipant(recordMeetingData.getRequestParticipant().getDeviceId()) && !getMeeting().getRecordControl().isRecording()) {
            mCacheRecordMeetingData = recordMeetingData;
            this.setDialogShown(true);
            String content;
            // Meet-type meetings use a different prompt string from other meetings; both fill the
            // name placeholder with the requester's name.
            if (isMeetType()) {
                content = UIHelper.mustacheFormat(VCCommonUtils.getString(R.string.View_M_RequestToRecordInfoBraces), "name", getRequestParticipantName(recordMeetingData));
            } else {
                content = UIHelper.mustacheFormat(VCCommonUtils.getString(R.string.View_AV_RequestToRecordInfoBraces), "name", getRequestParticipantName(recordMeetingData));
            }

            // A newer request replaces any dialog still open, so only one is shown at a time.
            if (mGlobalDialog != null) {
                mGlobalDialog.dismiss();
                mGlobalDialog = null;
            }

            // Both buttons log the host's choice, send the answer for the requesting participant,
            // and clear the dialog flag and the cached request. Declining sends HOST_REFUSE and
            // approving sends START.
            mGlobalDialog = VCDialogUtils.showGlobalWithTitle(content, R.string.View_G_DeclineButton, (dialogInterface, which) -> {
                MeetingOnTheCallEvent.sendHostRecordClick(false, getMeeting().getVideoChat());
                VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.HOST_REFUSE,
                        recordMeetingData.getRequestParticipant()).start(new VcBizSender.VcLogCallback("recordMeeting refuse"));
                getMeeting().getRecordControl().setDialogShown(false);
                setCacheRecordMeetingData(null);
            }, R.string.View_G_ApproveButton, (dialogInterface, which) -> {
                MeetingOnTheCallEvent.sendHostRecordClick(true, getMeeting().getVideoChat());
                VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.START,
                        recordMeetingData.getRequestParticipant()).start(new VcBizSender.VcLogCallback("recordMeeting approve"));
                getMeeting().getRecordControl().setDialogShown(false);
                setCacheRecordMeetingData(null);
            });
        }
    }

    /**
     * Returns an empty string when the data or its requesting participant is null, so the prompt
     * still formats.
     */
    private String getRequestParticipantName(InMeetingData.RecordMeetingData recordMeetingData) {
        String vcChatterName = "";
        if (recordMeetingData != null && recordMeetingData.getRequestParticipant() != null) {
            vcChatterName = VCChatterUtils.getVcChatterName(recordMeetingData.getRequestParticipant().getUserId());
        }
        return vcChatterName;
    }
}
