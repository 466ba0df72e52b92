/*
 * Drives the recording button and the recording prompts of a meeting or call. It listens on the
 * meeting's record control for recording updates and turns user taps into record requests. Taps
 * are routed by meeting type and role to a start, stop or ask action. Each action updates the
 * record control's flags, sends a recordMeeting request, redraws the button through
 * initRecordStatus and dismisses the setting presenter. Incoming RecordMeetingData is dispatched
 * by type to a status-change, host-request-dialog or host-response handler. The record control
 * holds the shared state (recording, requesting, dialog-shown flag, cached request), so init must
 * register this listener and destroy must remove it.
 */
package com.ss.android.vc.meeting.module.record;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.norriren.component.ui.dialog.LKUIDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCChatterUtils;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

/**
 * The record control calls back into this class through IRecordListener. Because the constructor
 * calls init, the listener is registered as soon as an instance exists.
 */
public class RecordViewControl extends BaseViewControl implements IRecordListener {
    /**
     * Shared redirect passed to every PatchProxy.proxy call below. When a call reports
     * isSupported, the method returns at once, and methods with a result return proxy.result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until bind runs, and initRecordStatus returns early while it is null, so redraws
     * before bind change nothing.
     */
    RecordItemHolder mRecordItemHolder;


    private static final String TAG = "RecordViewControl";
    /**
     * Holds the last host-request dialog. participantRequest checks isShowing on it so that a
     * second request cannot stack another dialog.
     */
    private LKUIDialog mRequestDialog;


    @Override
    public void init() {
        // Every method opens with this pattern. If PatchProxy reports that a redirect handled the
        // call, the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30673).isSupported) {
            return;
        }
        // Registering here means data, status and timeout callbacks reach this control. destroy
        // removes it, and without that the record control would keep calling a control that is
        // gone.
        getMeeting().getRecordControl().addRecordListener(this);
        // Reopens a host request dialog that was still pending when this control was recreated.
        // participantRequest sets the shown flag and the cached data, and either dialog button
        // clears both. Once recording has started, the stale request is not shown again.
        if (getMeeting().getRecordControl().isDialogShown() && !getMeeting().getRecordControl().isRecording()) {
            // A null cache does no harm because participantRequest returns on null data.
            participantRequest(getMeeting().getRecordControl().getCacheRecordMeetingData());
        }
    }

    public RecordViewControl(IMeetingCallPresent callPresent) {
        super(callPresent);
        // init runs right after super, so the listener and any reshown request dialog exist before
        // bind has built the view holder.
        init();
    }

    /**
     * Builds a new holder over the given view, forces the record item visible and draws its
     * current state before wiring the click. Calling bind again replaces both the holder and the
     * listener.
     */
    public void bind(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30674).isSupported) {
            return;
        }
        mRecordItemHolder = new RecordItemHolder();
        mRecordItemHolder.bind(view);
        mRecordItemHolder.mRecordItem.setVisibility(View.VISIBLE);
        initRecordStatus();

        mRecordItemHolder.mRecordItem.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30691).isSupported) {
                return;
            }
            // The meeting type uses the host/participant rules. Every other type uses the call
            // rules, which depend on whether this call has already recorded.
            if (isMeetType()) {
                meetRecordClick();
            } else {
                callRecordClick();
            }
        });


        // When the meeting data is null, the recording indicator keeps whatever visibility the
        // layout already gives it.
        if (getMeeting().getMeetingData() != null) {
            initRecordOnOffView(getMeeting().getMeetingData().isRecording());
        }
    }

    public void initRecordOnOffView(boolean isRecording) {
        // The boolean is boxed as byte 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRecording ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30675).isSupported) {
            return;
        }
        // Recording shows record_area and starts the record_tag animation. Otherwise the area is
        // hidden and the animation stopped. Both views are looked up again on each call.
        if (isRecording) {
            findViewById(R.id.record_area).setVisibility(View.VISIBLE);
            ((RecordingAniView)findViewById(R.id.record_tag)).startAnim();
        } else {
            findViewById(R.id.record_area).setVisibility(View.GONE);
            ((RecordingAniView)findViewById(R.id.record_tag)).stopAnim();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30676).isSupported) {
            return;
        }
        getMeeting().getRecordControl().removeRecordListener(this);
    }


    /**
     * Only informs the setting presenter. It neither redraws the button nor changes any flag on
     * the record control.
     */
    private void recordStatusChange(InMeetingData.RecordMeetingData recordMeetingData) {
        if (PatchProxy.proxy(new Object[]{recordMeetingData}, this, changeQuickRedirect, false, 30677).isSupported) {
            return;
        }
        getSettingPresent().notifyRecordDataChange();

        // recordMeetingData cannot be null here, because onRecordingData already read its type.
        getSettingPresent().onRecordOnOff(recordMeetingData.isRecording());


    }

    // TODO 是否判断call还是meet。
    public void initRecordStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30678).isSupported) {
            return;
        }
        if (mRecordItemHolder == null) {
            return;
        }
        // Call type: requesting is checked before recording, so when both flags are true the
        // dimmed request icon (alpha 0.3) with Start text wins. Recording shows Stop at full
        // alpha, and idle shows Start.
        if (isCallType()) {
            if (getMeeting().getRecordControl().isRequesting()) {
                mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_request);
                mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_StartRecording);
                mRecordItemHolder.mRecordStatusText.setAlpha(0.3f);
            } else if (getMeeting().getRecordControl().isRecording()) {
                mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_stop);
                mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_StopRecording);
                mRecordItemHolder.mRecordStatusText.setAlpha(1f);
            } else {
                mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_start);
                mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_StartRecording);
                mRecordItemHolder.mRecordStatusText.setAlpha(1f);

            }
        } else {
            // The meeting-host branch only switches icon and text between Stop and Start and
            // leaves the text alpha as it is.
            if (isMeetHost()) {
                if (getMeeting().getRecordControl().isRecording()) {
                    mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_stop);
                    mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_StopRecording);
                } else {
                    mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_start);
                    mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_StartRecording);
                }

            } else {
                // Non-host meeting participant: a pending request shows dimmed Ask Host text,
                // active recording shows a dimmed Recording label, and idle shows Ask Host at full
                // alpha.
                if (getMeeting().getRecordControl().isRequesting()) {
                    mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_request);
                    mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_AskHostToRecordMeeting);
                    mRecordItemHolder.mRecordStatusText.setAlpha(0.3f);
                } else {
                    if (getMeeting().getRecordControl().isRecording()) {
                        mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_request);
                        mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_Recording);
                        mRecordItemHolder.mRecordStatusText.setAlpha(0.3f);
                    } else {
                        mRecordItemHolder.mRecordStatus.setImageResource(R.drawable.record_start);
                        mRecordItemHolder.mRecordStatusText.setText(R.string.View_M_AskHostToRecordMeeting);
                        mRecordItemHolder.mRecordStatusText.setAlpha(1f);

                    }
                }
            }
        }
    }

    /**
     * Shows the approve/decline dialog for someone else's recording request. It returns early when
     * checkActivity rejects the activity, when the data is null, or when a request dialog is
     * already showing.
     */
    private void participantRequest(InMeetingData.RecordMeetingData recordMeetingData) {
        if (PatchProxy.proxy(new Object[]{recordMeetingData}, this, changeQuickRedirect, false, 30679).isSupported) {
            return;
        }
        if (!VCCommonUtils.checkActivity(VCCommonUtils.getActivity(getContext()))) {
            return;
        }
        if (recordMeetingData == null) {
            return;
        }
        if (mRequestDialog != null && mRequestDialog.isShowing()) {
            return;
        }

        // Only a meeting host, or anyone in a call, sees the dialog, and only when isParticipant
        // accepts the requester's device id. getRequestParticipant is dereferenced directly here.
        if ((isMeetHost() || isCallType()) && isParticipant(recordMeetingData.getRequestParticipant().getDeviceId())) {
            // When recording is already on, the request is dropped without a dialog, and the flag
            // and cache are left untouched.
            if (!getMeeting().getRecordControl().isRecording()) {

                String content = "";
                // The meeting and call templates differ, but both fill {{name}} with the
                // requester's name. That name is empty when the requester's participant is
                // missing.
                if (isMeetType()) {
                    content = UIHelper.mustacheFormat(VCCommonUtils.getString(R.string.View_M_RequestToRecordInfoBraces), "name", getRequestParticipantName(recordMeetingData));
                } else {
                    content = UIHelper.mustacheFormat(VCCommonUtils.getString(R.string.View_AV_RequestToRecordInfoBraces), "name", getRequestParticipantName(recordMeetingData));
                }
                // The flag and cache are set before the dialog appears, so even a dialog torn down
                // unanswered can be rebuilt by init.
                getMeeting().getRecordControl().setDialogShown(true);
                getMeeting().getRecordControl().setCacheRecordMeetingData(recordMeetingData);
                // The decline button comes first and the approve button second. Each button clears
                // the flag and the cache itself.
                mRequestDialog = VCDialogUtils.showWithTitleMessage(getActivity(),
                        R.string.View_M_RequestToRecord, 1,
                        content, R.string.View_G_DeclineButton, new DialogInterface.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 30692).isSupported) {
                                    return;
                                }
                                // The host's choice is logged as false, then HOST_REFUSE is sent
                                // with the requester as the participant.
                                MeetingOnTheCallEvent.sendHostRecordClick(false, getMeeting().getVideoChat());
                                VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.HOST_REFUSE,
                                        recordMeetingData.getRequestParticipant()).start(new VcBizSender.VcLogCallback("recordMeeting refuse"));
                                // 拒绝后，恢复可点击状态
                                getMeeting().getRecordControl().setDialogShown(false);
                                getMeeting().getRecordControl().setCacheRecordMeetingData(null);

                            }
                        }, R.string.View_G_ApproveButton, new DialogInterface.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 30693).isSupported) {
                                    return;
                                }
                                // START is sent with the requester. Unlike startRecordAction,
                                // setRecording is not called here, so the button stays as drawn
                                // until a status update arrives.
                                MeetingOnTheCallEvent.sendHostRecordClick(true, getMeeting().getVideoChat());

                                // 同意录制即开始录制，发起人由服务端告知；
                                // 同意后，恢复可点击状态
                                VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.START,
                                        recordMeetingData.getRequestParticipant()).start(new VcBizSender.VcLogCallback("recordMeeting approve"));
                                getMeeting().getRecordControl().setDialogShown(false);
                                getMeeting().getRecordControl().setCacheRecordMeetingData(null);


                            }
                        });
            }
        }
    }

    /**
     * Only a call party or a meeting participant reacts, and only to a refusal. Data with
     * isRecording true passes through with no effect.
     */
    private void hostResponse(InMeetingData.RecordMeetingData recordMeetingData) {
        if (PatchProxy.proxy(new Object[]{recordMeetingData}, this, changeQuickRedirect, false, 30680).isSupported) {
            return;
        }
        // 主持人拒绝参与人录制请求，然后需要 toast 通知参与人
        if (isCallType() || isMeetParticipant()) {
            if (!recordMeetingData.isRecording()) {
                if (isMeetType()) {
                    // The meeting shows a fixed host-declined toast, while the call names the
                    // remote user. That toast is empty when getMustAcheName finds no user.
                    VCToastUtils.showInMeetingToast(R.string.View_M_HostDeclinedToRecord);
                } else {
                    VCToastUtils.showInMeetingToast(getMustAcheName(VCCommonUtils.getString(R.string.View_AV_DeclinedToRecordNameBraces)));
                }
                // Syncs the local recording flag to false from the response, then has the
                // presenter refresh its record data.
                getMeeting().getRecordControl().setRecording(recordMeetingData.isRecording());
                getSettingPresent().notifyRecordDataChange();
            }
        }
    }


    private void meetRecordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30681).isSupported) {
            return;
        }
        // A host toggles between stop and start by the current recording flag. Every other role
        // can only ask the host.
        if (isHost()) {
            if (getMeeting().getRecordControl().isRecording()) {
                stopRecordAction();
            } else {
                startRecordAction();
            }
        } else {
            requestRecordAction();
        }
    }

    private void callRecordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30682).isSupported) {
            return;
        }
        // In a call, an active recording always leads to the stop dialog. Otherwise isHasRecorded
        // picks a direct start over a participant request.
        if (getMeeting().getRecordControl().isRecording()) {
            stopRecordAction();
        } else {
            if (getMeeting().getRecordControl().isHasRecorded()) {
                startRecordAction();
            } else {
                requestRecordAction();
            }
        }

    }

    private void requestRecordAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30683).isSupported) {
            return;
        }
        // Ignores the tap while a request is pending or recording is on, so repeated taps send
        // only one request.
        if (getMeeting().getRecordControl().isRequesting() || getMeeting().getRecordControl().isRecording()) {
            return;
        }
        // The flag is set before sending, so initRecordStatus below draws the dimmed request state
        // at once.
        getMeeting().getRecordControl().setRequesting(true);
        // No participant is passed for a self-made request, unlike the host's approve and decline
        // calls.
        VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.PARTICIPANT_REQUEST_START, null)
                .start(new VcBizSender.VcLogCallback("recordMeeting request"));
        initRecordStatus();
        getSettingPresent().dismiss();
    }



    private void startRecordAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30684).isSupported) {
            return;
        }

        // The start event is logged before any state changes.
        MeetingOnTheCallEvent.sendRecordEvent(true, getMeeting().getVideoChat());

        // The flag is set locally before the server replies, so the redraw shows Stop immediately.
        getMeeting().getRecordControl().setRecording(true);
        VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.START, null)
                .start(new VcBizSender.VcLogCallback("recordMeeting start"));

        initRecordStatus();
        getSettingPresent().dismiss();
    }


    /**
     * Opens a confirmation dialog and changes nothing until Stop is pressed. It logs
     * sendRecordEvent(false) when opening, sendRecordStopEvent(false) on Cancel and
     * sendRecordStopEvent(true) after a confirmed stop.
     */
    private void stopRecordAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30685).isSupported) {
            return;
        }

        if (!VCCommonUtils.checkActivity(VCCommonUtils.getActivity(getContext()))) {
            return;
        }
        MeetingOnTheCallEvent.sendRecordEvent(false, getMeeting().getVideoChat());

        // The title wording follows the meeting type, and a call uses the AV string.
        int title = isMeetType() ? R.string.View_M_StopRecordingQuestion : R.string.View_AV_StopRecordingQuestion;

        VCDialogUtils.showWithTitle(getActivity(), getActivity().getString(title), 2,
                R.string.View_G_CancelButton,
                new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 30694).isSupported) {
                            return;
                        }
                        MeetingOnTheCallEvent.sendRecordStopEvent(false, getMeeting().getVideoChat());
                    }
                },
                R.string.View_G_StopButton, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 30695).isSupported) {
                            return;
                        }
                        // The recording flag is cleared locally before STOP is sent, then the
                        // button is redrawn and the presenter dismissed.
                        getMeeting().getRecordControl().setRecording(false);
                        VcBizSender.recordMeeting(getMeeting().getMeetingId(), RecordMeetingRequest.Action.STOP, null)
                                .start(new VcBizSender.VcLogCallback("recordMeeting stop"));

                        initRecordStatus();
                        getSettingPresent().dismiss();
                        MeetingOnTheCallEvent.sendRecordStopEvent(true, getMeeting().getVideoChat());
                    }
                });
    }


    @Override
    public void onRecordingData(InMeetingData.RecordMeetingData recordMeetingData) {
        if (PatchProxy.proxy(new Object[]{recordMeetingData}, this, changeQuickRedirect, false, 30686).isSupported) {
            return;
        }
        // Dispatches on the data's type. Any other type is ignored, and null data is not checked
        // before getType.
        if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.RECORDING_STATUS_CHANGE) {
            recordStatusChange(recordMeetingData);
        } else if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.PARTICIPANT_REQUEST) {
            participantRequest(recordMeetingData);
        } else if (recordMeetingData.getType() == InMeetingData.RecordMeetingData.Type.HOST_RESPONSE) {
            hostResponse(recordMeetingData);
        }

    }

    @Override
    public void onRecordingStatusUpdate(boolean isRecording, boolean isRequesting) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRecording ? (byte) 1 : (byte) 0), Byte.valueOf(isRequesting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30687).isSupported) {
            return;
        }
        // Only isRecording is forwarded. isRequesting is ignored here, and the button is not
        // redrawn.
        getSettingPresent().onRecordOnOff(isRecording);
    }

    @Override
    public void onRequestingTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30688).isSupported) {
            return;
        }
        // A request timeout only asks the presenter to refresh its record data.
        getSettingPresent().notifyRecordDataChange();
    }

    public String getMustAcheName(String template) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 30689);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Fills {{name}} with the single remote user's chatter name. If the user service, the user
        // or its id is missing, it returns "" rather than the template with a blank name.
        if (getMeeting().getVideoChatUserService() != null && getMeeting().getVideoChatUserService().getSingleRemoteUser() != null && !TextUtils.isEmpty(getMeeting().getVideoChatUserService().getSingleRemoteUser().getId())) {
            return UIHelper.mustacheFormat(template, "name", VCChatterUtils.getVcChatterName(getMeeting().getVideoChatUserService().getSingleRemoteUser().getId()));
        } else {
            return "";
        }
    }

    private String getRequestParticipantName(InMeetingData.RecordMeetingData meetingData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{meetingData}, this, changeQuickRedirect, false, 30690);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
       if (meetingData != null && meetingData.getRequestParticipant() != null) {
            // Looks the name up by user id, while participantRequest matches the requester by
            // device id. It returns "" for null data or a null participant.
            return VCChatterUtils.getVcChatterName(meetingData.getRequestParticipant().getUserId());
        } else {
            return "";
        }
    }


}
