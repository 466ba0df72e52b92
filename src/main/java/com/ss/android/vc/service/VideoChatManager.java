/*
 * Receives the host's calls for the video chat module. It keeps the signed-in chatter and an init
 * flag, routes each server push through MeetingManager to the meeting it names, and turns a launch
 * into a create message for the meeting state machine. Status pushes become EVENT_PUSH_VIDEO_CHAT
 * messages; combined-info pushes update the named meeting's data; extra-info pushes drive
 * subtitles or ringing. One instance is shared through getInstance.
 */
package com.ss.android.vc.service;

import android.content.Context;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatConfig;
import com.ss.android.vc.entity.VideoChatExtraInfo;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.manager.push.PushCombinedInfoUtil;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.LogUtil;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.MessageExtraInfo;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;

import java.util.UUID;

/**
 * The module's side of the host: server pushes go to the meeting they concern, a launch becomes a
 * create message to the meeting manager.
 */
public class VideoChatManager implements IVideoChatManager {
    private static final String TAG = "VideoChatManager";

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily,
     * and the JVM's class initialization ensures it is built once even under concurrent calls.
     */
    private static class Holder {
        private static final VideoChatManager INSTANCE = new VideoChatManager();
    }

    public static VideoChatManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Volatile, so a flag or chatter written on one thread is seen by other threads without
     * locking.
     */
    private volatile boolean mInited;
    private volatile OpenChatter mLoginChatter;
    private volatile VideoChatConfig mVideoChatConfig = new VideoChatConfig();

    @Override
    public void init(Context context, OpenChatter openChatter) {
        initAppContext(context);
        mLoginChatter = openChatter;
        // Setting the flag last means a thread that sees mInited as true also sees the chatter
        // written before it.
        mInited = true;
    }

    @Override
    public void unInit() {
        // Only the flag and the chatter are reset; the config object is kept.
        mInited = false;
        mLoginChatter = null;
    }

    @Override
    public boolean isInited() {
        return mInited;
    }

    @Override
    public void switchTenant(OpenChatter openChatter) {
        mLoginChatter = openChatter;
    }

    @Override
    public void initAppContext(Context applicationContext) {
        if (applicationContext != null) {
            // Stores the application context when there is one, so the stored context is not tied
            // to the lifetime of one screen; otherwise the given context is used.
            VcContextDeps.setAppContext(applicationContext.getApplicationContext() != null
                    ? applicationContext.getApplicationContext() : applicationContext);
        }
    }

    @Override
    public void onPushStatus(Context context, VideoChat videoChat) {
        sendVideoChatToStateMachine(videoChat);
    }

    /**
     * Status pushes and replayed VideoChats reach the state machine here.
     */
    public void sendVideoChatToStateMachine(VideoChat videoChat) {
        // A null push is ignored without logging.
        if (videoChat == null) {
            return;
        }
        Logger.i(TAG, "[sendVideoChatToStateMachine] " + LogUtil.getVideoChatString(videoChat));
        MeetingManager.getInstance().sendMessage(MessageArgs.create()
                .setEvent(SmEvents.EVENT_PUSH_VIDEO_CHAT)
                .setEventSource(EventSource.EVENT_PUSH)
                .setVideoChat(videoChat));
    }

    @Override
    public void onPushMeetingManageInfo(VideoChatCombinedInfo videoChatCombinedInfo) {
        // The meeting id is read from the combined info; when no meeting matches, the push is
        // dropped after a log line.
        Meeting meeting = MeetingManager.getInstance().getMeeting(PushCombinedInfoUtil.getMeetingId(videoChatCombinedInfo));
        if (meeting == null) {
            Logger.i(TAG, "[onPushMeetingManageInfo] no meeting");
            return;
        }
        // The meeting's data takes the whole push (participants, settings, in-meeting data) and
        // then tells the meeting of the new in-meeting info.
        meeting.getMeetingData().updateCombinedInfo(videoChatCombinedInfo);
    }

    @Override
    public void onPushExtraInfo(Context context, VideoChatExtraInfo videoChatExtraInfo) {
        // A caption names its meeting itself; the meeting's subtitle control shows it.
        if (videoChatExtraInfo.type == VideoChatExtraInfo.Type.SUBTITLE && videoChatExtraInfo.getMeetingSubtitleData() != null) {
            // Subtitle pushes return here whether or not their meeting exists, so they never reach
            // the lookup below.
            Meeting subtitleMeeting = MeetingManager.getInstance().getMeeting(videoChatExtraInfo.getMeetingSubtitleData().mMeetingId);
            if (subtitleMeeting != null) {
                subtitleMeeting.getSubtitleControl().onPushMeetingSubtitle(videoChatExtraInfo.getMeetingSubtitleData());
            }
            return;
        }
        // Other extra info is wrapped in a combined info only so PushCombinedInfoUtil can read its
        // meeting id.
        VideoChatCombinedInfo combinedInfo = new VideoChatCombinedInfo();
        combinedInfo.setVideoChatExtraInfo(videoChatExtraInfo);
        Meeting meeting = MeetingManager.getInstance().getMeeting(PushCombinedInfoUtil.getMeetingId(combinedInfo));
        if (meeting == null) {
            Logger.i(TAG, "[onPushExtraInfo] no meeting");
            return;
        }
        // Only ringing-received is acted on; other types are dropped once the meeting is found.
        if (videoChatExtraInfo.type == VideoChatExtraInfo.Type.RINGING_RECEIVED) {
            meeting.onPushRingingReceived();
        }
    }

    /**
     * A new meeting under a fresh creating id, of the launch's type (1 call, else meeting).
     */
    @Override
    public void creatingMeeting(VideoChatLaunchParams videoChatLaunchParams) {
        VideoChat videoChat = new VideoChat();
        // A random UUID serves as the creating id, so each launch gets a fresh one.
        videoChat.setCreatingId(UUID.randomUUID().toString());
        // A launch type equal to CALL's number gives CALL; every other number gives MEET.
        videoChat.setType(videoChatLaunchParams.type == VideoChat.Type.CALL.getNumber() ? VideoChat.Type.CALL : VideoChat.Type.MEET);
        videoChat.setVoiceCall(videoChatLaunchParams.isVoiceOnlyCall);
        MessageExtraInfo extraInfo = new MessageExtraInfo();
        extraInfo.setVideoChatLaunchParams(videoChatLaunchParams);
        // The launch params travel as extra info for the create handler. The source is
        // EVENT_ACTIVITY, unlike pushes, which are tagged EVENT_PUSH.
        MeetingManager.getInstance().sendMessage(MessageArgs.create()
                .setEvent(SmEvents.EVENT_CREATE)
                .setEventSource(EventSource.EVENT_ACTIVITY)
                .setVideoChat(videoChat)
                .setMessageExtraInfo(extraInfo));
    }

    public VideoChatConfig getVideoChatConfig() {
        return mVideoChatConfig;
    }

    /**
     * Called as each meeting starts. The config keeps the client's limits until the server's
     * config request (PULL_VIDEO_CHAT_CONFIG) has its messages.
     */
    public void refreshVideoChatConfig() {
        // Only logs the limit the current config holds; the config object is not replaced.
        Logger.i(TAG, "[refreshVideoChatConfig] maxRtcParticipantCount = " + mVideoChatConfig.getMaxRtcParticipantCount());
    }
}
