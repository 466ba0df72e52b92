package com.ss.android.vc.meeting.module.preview.meetingnumber;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseModel;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;

/**
 * Sends the join-by-number request with the number, nickname, camera and microphone of the page.
 */
public class MeetingPreviewMeetingNumberModel extends MeetingPreviewBaseModel<IVCPreviewMeetingNumberContract.IModel.Delegate>
        implements IVCPreviewMeetingNumberContract.IModel {

    private static final String TAG = "MeetingNumberModel";

    /**
     * @param previewGetData the preview's env id, logged with the request
     */
    @Override
    public void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> callback, String previewGetData) {
        String meetingNumber = mModelDelegate.getMeetingNoEvString();
        Logger.i(TAG, "[sendRequestWrapper] meetingNumber = " + meetingNumber + ", env = " + previewGetData);
        VcBizSender.joinMeetingByNumber(meetingNumber, mModelDelegate.getNickname(), mModelDelegate.isCameraBtnOn(),
                mModelDelegate.isAudioBtnOn(), false).postMain().start(callback);
    }

    /**
     * The page stays for another try: buttons back as they were, loading ended.
     */
    @Override
    public void onJoinMeetingFailed() {
        Logger.i(TAG, "[onJoinMeetingFailed]");
        mVideoChat = null;
        mModelDelegate.recoveryState();
    }
}
