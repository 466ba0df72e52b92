/*
 * canAnswer guards every entry point. receiveRequestInWindow only stores the request in the shared
 * HostReceiveLivingRequestData. receiveRequestInActivity stores it and shows the dialog, and
 * recoveryDialogWhenActivity shows the stored request again. The pending request is cleared only
 * when a dialog button sends an answer, so a dialog closed through dismissDialog leaves the
 * request for the next recovery. At most one dialog is kept, since showing one first dismisses the
 * one before.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.app.Activity;
import android.content.DialogInterface;

import com.norriren.component.ui.dialog.LKUIDialog;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCChatterUtils;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's side of a participant's request to livestream: the approve/decline dialog. Approve
 * sends START for the requester; decline sends STOP for the requester, which the requester hears
 * as the host's answer (HOST_RESPONSE, not living). A request that cannot be shown (floating
 * window, no page) is kept in HostReceiveLivingRequestData and asked when the page is back.
 */
public class HostReceiveLivingRequestModel extends LivestreamBaseModel {
    private static final String TAG = "HostReceiveLivingRequestModel";

    /**
     * Kept by the meeting's livestream control, so a pending request outlives this model's dialog.
     */
    private final HostReceiveLivingRequestData mData;
    /**
     * Null whenever no dialog is held.
     */
    private LKUIDialog mRequestDialog;

    public HostReceiveLivingRequestModel(Meeting meeting, HostReceiveLivingRequestData data) {
        super(meeting);
        mData = data;
    }

    /**
     * Only a meeting host, or either side of a call, answers requests.
     */
    private boolean canAnswer() {
        // isMeetType false means a call, where either side answers.
        return isMeetHost() || !isMeetType();
    }

    public void receiveRequestInWindow(InMeetingData.LiveMeetingData liveData) {
        if (!canAnswer()) {
            return;
        }
        Logger.i(TAG, "[receiveRequestInWindow] keep request for the meeting page");
        // There is no page to show a dialog in window mode, so the request is only kept.
        mData.setPendingRequest(liveData);
    }

    public void receiveRequestInActivity(Activity activity, InMeetingData.LiveMeetingData liveData) {
        if (!canAnswer()) {
            return;
        }
        // Stored before showing, so if the activity check fails or the dialog is closed
        // unanswered, recoveryDialogWhenActivity can still ask it. The single slot means a newer
        // request replaces an older unanswered one.
        mData.setPendingRequest(liveData);
        showRequestDialog(activity, liveData);
    }

    /**
     * Asks again the request that came while no page could show it.
     */
    public void recoveryDialogWhenActivity(Activity activity) {
        if (mData.hasPendingRequest() && canAnswer()) {
            showRequestDialog(activity, mData.getPendingRequest());
        }
    }

    private void showRequestDialog(Activity activity, final InMeetingData.LiveMeetingData liveData) {
        if (!VCCommonUtils.checkActivity(activity)) {
            return;
        }
        // Only one dialog is on screen; the request it showed has already been replaced in mData.
        dismissDialog();
        final ByteviewUser requester = liveData.getRequestParticipant();
        Map<String, String> values = new HashMap<>();
        // A null requester gives an empty name in the text and is passed on as null to answer.
        values.put("name", requester == null ? "" : VCChatterUtils.getVcChatterName(requester.getUserId()));
        // Fills the platformName placeholder of the message resource alongside the requester's
        // name.
        values.put("platformName", OverseaLegalModel.getPlatform());
        String content = UIHelper.mustacheFormat(VCCommonUtils.getString(R.string.View_M_RequestToLivestreamInfoBraces), values);
        mRequestDialog = VCDialogUtils.showWithTitleMessage(activity, R.string.View_M_RequestToLivestream, 1, content,
                R.string.View_G_DeclineButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining sends STOP for the requester.
                        answer(VideoChatLiveActionRequest.Action.STOP, requester);
                    }
                }, R.string.View_G_ApproveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Approving sends START for the requester.
                        answer(VideoChatLiveActionRequest.Action.START, requester);
                    }
                });
    }

    private void answer(final VideoChatLiveActionRequest.Action action, ByteviewUser requester) {
        // Cleared before the request is sent, so a failed send is not asked again; errors are only
        // logged.
        mData.setPendingRequest(null);
        VcBizSender.liveMeetingRequest(getMeeting().getMeetingId(), action, requester, null)
                .postMain().start(new IVcGetDataCallback<VideoChatLiveActionResponse>() {
                    @Override
                    public void onSuccess(VideoChatLiveActionResponse data) {
                        Logger.i(TAG, "[answer] <LiveStreamTag> " + action + " onSuccess");
                    }

                    @Override
                    public void onError(VcErrorResult err) {
                        Logger.i(TAG, "[answer] <LiveStreamTag> " + action + " error=" + err);
                    }
                });
    }

    /**
     * Closes the dialog; an unanswered request stays pending.
     */
    public void dismissDialog() {
        // Only the dialog is closed; mData keeps an unanswered request.
        if (mRequestDialog != null && mRequestDialog.isShowing()) {
            mRequestDialog.dismiss();
        }
        mRequestDialog = null;
    }
}
