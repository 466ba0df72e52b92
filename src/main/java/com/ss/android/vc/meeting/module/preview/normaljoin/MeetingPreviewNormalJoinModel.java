package com.ss.android.vc.meeting.module.preview.normaljoin;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings;
import com.ss.android.lark.pb.videoconference.v1.PreviewJoinVideoChatRequest;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseModel;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizTask;

/**
 * Joins the meeting of a chat card by its meeting id (and the card's message id), with the camera
 * and microphone of the page.
 */
public class MeetingPreviewNormalJoinModel extends MeetingPreviewBaseModel<IVCPreviewNormalJoinContract.IModel.Delegate>
        implements IVCPreviewNormalJoinContract.IModel {

    private static final String TAG = "MeetingPreviewNormalJoinModel";

    /**
     * Set by the presenter right after the model is made.
     */
    String meetingId;
    String messageId;
    boolean force;

    /**
     * A meeting this device already knows shows its settings (topic, mute on entry) at once.
     */
    @Override
    public void startLoadData() {
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        if (meeting != null && meeting.getVideoChat() != null) {
            mVideoChat = meeting.getVideoChat();
            mModelDelegate.onMeetingInfoUpdate(mVideoChat);
        }
    }

    @Override
    public void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> back) {
        Logger.i(TAG, "[sendRequestWrapper] meetingId = " + meetingId + ", messageId = " + messageId + ", force = " + force);
        ParticipantSettings.Builder settings = new ParticipantSettings.Builder();
        settings.is_camera_muted = !mModelDelegate.isCameraBtnOn();
        settings.is_microphone_muted = !mModelDelegate.isAudioBtnOn();
        PreviewJoinVideoChatRequest.Builder builder = new PreviewJoinVideoChatRequest.Builder();
        builder.meeting_id = meetingId;
        builder.message_id = messageId;
        builder.participant_settings = settings.build();
        builder.force = force;
        new VcBizTask<>(Command.PREVIEW_JOIN_VIDEO_CHAT, builder, JoinMeetingResponse.ADAPTER::decode)
                .postMain()
                .start(back);
    }

    @Override
    public void onJoinMeetingFailed() {
        Logger.i(TAG, "[onJoinMeetingFailed] meetingId = " + meetingId);
        mVideoChat = null;
        mModelDelegate.recoveryState();
    }
}
