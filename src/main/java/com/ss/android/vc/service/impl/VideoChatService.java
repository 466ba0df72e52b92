package com.ss.android.vc.service.impl;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.entity.RegisterClientInfoEntity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.meeting.bytertc.VcRtcService;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.net.push.VideoChatPush;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.service.IVideoChatService;
import com.ss.android.vc.service.VideoChatManager;

import java.util.UUID;

/**
 * What the app asks of the video chat module: start a call or a meeting, open the join page, ask
 * whether a call is going on, bring one back after a restart.
 */
public class VideoChatService implements IVideoChatService {
    private static final String TAG = "VideoChatService";

    private static class Holder {
        private static final VideoChatService INSTANCE = new VideoChatService();
    }

    public static VideoChatService inst() {
        return Holder.INSTANCE;
    }

    @Override
    public void initInMainProcess(Context context) {
        VideoChatManager.getInstance().initAppContext(context);
        VcRtcService.getInstance().initInMainProcess();
    }

    public void registerPush() {
        VideoChatPush.getInstance().registerPush();
    }

    /**
     * A 1:1 call to the chatter; isVoiceCall starts it with the camera off.
     */
    public void launchVideoChat(OpenChatter chatter, String chatId, String source, boolean isChatSecret, boolean isVoiceCall) {
        if (chatter == null) {
            return;
        }
        Logger.i(TAG, "[launchVideoChat] source = " + source + ", isVoiceCall = " + isVoiceCall);
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        params.type = VideoChat.Type.CALL.getNumber();
        params.chatId = chatId;
        params.chatterId = chatter.getId();
        params.chatterName = chatter.getName();
        params.chatterAvartarKey = chatter.getAvatarKey();
        params.isChatSecret = isChatSecret;
        params.isVoiceOnlyCall = isVoiceCall;
        params.isCameraOn = !isVoiceCall;
        params.isAudioOn = true;
        params.isSpeakerOn = !isVoiceCall;
        params.statisticsId = UUID.randomUUID().toString();
        VideoChatManager.getInstance().creatingMeeting(params);
    }

    /**
     * Opens the page where the user sets up a new meeting before starting it.
     */
    public void launchVideoMeeting(Context context, String groupId, MeetingSpaceMetadata.IDType idType, String topic,
                                   String source, String statisticsId) {
        Logger.i(TAG, "[launchVideoMeeting] groupId = " + groupId + ", idType = " + idType + ", source = " + source);
        MeetingPreviewBaseActivity.showLaunchPreviewPage(context, groupId, "");
    }

    public void openJoinMeetingPage(Context context, String source) {
        Logger.i(TAG, "[openJoinMeetingPage] source = " + source);
        MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(context, "", "");
    }

    @Override
    public boolean isOngoing() {
        return MeetingManager.getInstance().hasMeetingOngoing();
    }

    public boolean isRinging() {
        return MeetingManager.getInstance().hasMeetingRinging();
    }

    public boolean isCalling() {
        return MeetingManager.getInstance().hasMeetingCalling();
    }

    public boolean isOnTheCall() {
        return MeetingManager.getInstance().hasMeetingOnTheCall();
    }

    /**
     * The first meeting that has not ended, or null.
     */
    public Meeting getOnGoingMeeting() {
        for (Meeting meeting : MeetingManager.getInstance().getAllMeetings()) {
            if (!meeting.isIdle()) {
                return meeting;
            }
        }
        return null;
    }

    public String getVeSdkVersion() {
        return VcRtcService.getInstance().getSdkVersion();
    }

    /**
     * The camera goes to the other user of it: the meeting stops sending video.
     */
    @Override
    public void otherOpenCamera() {
        Meeting meeting = MeetingManager.getInstance().getOnthecallMeeting();
        if (meeting != null) {
            meeting.getByteRtc().muteLocalVideoStream(true);
        }
    }

    /**
     * Asks the server which calls this device is in. Those are replayed to the state machine once
     * the first page shows; until then they wait in RegisterClientInfoCache.
     */
    @Override
    public void checkStateRecovery() {
        VcBizSender.registerClientInfo().start(new IVcGetDataCallback<RegisterClientInfoEntity>() {
            @Override
            public void onSuccess(RegisterClientInfoEntity entity) {
                if (entity == null || entity.getVideoChat() == null) {
                    return;
                }
                for (VideoChat videoChat : entity.getVideoChat()) {
                    // Under the cache's lock, so the first page cannot show between the check and the add.
                    synchronized (RegisterClientInfoCache.INSTANCE) {
                        if (RegisterClientInfoCache.INSTANCE.isFirstPageShown()) {
                            videoChat.setIsOfflineRecovery(true);
                            VideoChatManager.getInstance().sendVideoChatToStateMachine(videoChat);
                        } else {
                            RegisterClientInfoCache.addVideoChat(videoChat);
                        }
                    }
                }
            }

            @Override
            public void onError(VcErrorResult errorResult) {
                Logger.e(TAG, "[checkStateRecovery] " + errorResult);
            }
        });
    }

    @Override
    public void searchVideoChatChatters(String key, String language, int start, int end,
                                        IGetDataCallback<VideoChatSearchChatterResponse> callback) {
        Logger.i(TAG, "[searchVideoChatChatters] language = " + language);
        VcBizService.searchLarkUsers(key, start, end - start, callback);
    }
}
