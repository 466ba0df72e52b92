package com.ss.android.vc.meeting.module.preview.launch;

import android.text.TextUtils;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.MultiVideoChatCallback;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseModel;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.VideoChatManager;

/**
 * Launch preview model: builds the launch parameters of a new meeting (the chat it starts from,
 * topic, microphone, camera, speaker) and hands them to the meeting framework, which creates the
 * meeting and reports back through the launch callback.
 */
public class MeetingPreviewLaunchModel extends MeetingPreviewBaseModel<IVCPreviewLaunchContract.IModel.Delegate>
        implements IVCPreviewLaunchContract.IModel {

    private static final String TAG = "MeetingPreviewLaunchModel";

    /**
     * Set by the presenter right after the model is made; null when the meeting has no chat.
     */
    String mChatId;
    private String mName;

    @Override
    public void setName(String name) {
        mName = name;
    }

    /**
     * "{callerName}'s meeting" for a known caller, else the plain meeting topic.
     */
    @Override
    public String getDefaultTopic() {
        if (TextUtils.isEmpty(mName)) {
            return UIHelper.getString(R.string.View_N_MeetingTopic);
        }
        return UIHelper.mustacheFormat(R.string.View_M_DefaultTopicCallerNameBraces, "callerName", mName);
    }

    @Override
    public void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> callback) {
        Logger.i(TAG, "Click go meeting button");
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        params.type = VideoChat.Type.MEET.getNumber();
        params.groupId = mChatId;
        params.chatId = mChatId;
        params.topic = mModelDelegate.getMeetingTitle();
        params.isCameraOn = mModelDelegate.isCameraBtnOn();
        params.isAudioOn = mModelDelegate.isAudioBtnOn();
        params.isSpeakerOn = mModelDelegate.isSpeakerBtnOn();
        params.statisticsId = mModelDelegate.getEnvId();
        params.multiVideoChatCallback = new MultiVideoChatCallback() {
            @Override
            public void onVideoChatGoing() {
                Logger.i(TAG, "[sendRequestWrapper] meeting is being created");
            }

            @Override
            public void onCreateVideoChatSuccess(JoinMeetingResponse reply) {
                callback.onSuccess(reply);
            }

            @Override
            public void onCreateVideoChatFailure(VcErrorResult vcErrorType) {
                callback.onError(vcErrorType);
            }
        };
        VideoChatManager.getInstance().creatingMeeting(params);
    }
}
