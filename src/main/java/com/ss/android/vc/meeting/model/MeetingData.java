/*
 * Keeps the live state of one call or meeting and keeps it in step with server pushes. init seeds
 * the stored info from the starting VideoChat. After that, updateCombinedInfo handles each
 * combined push in a fixed order: it drops pushes for another meeting id, reacts to the push's
 * in-meeting items, upgrades a call to a meeting, detects screen-share changes, and only then
 * replaces the stored info. After the replacement it rebuilds the participant list, map and count,
 * mirrors fields onto the Meeting's VideoChat, plays join or leave tones and notifies listeners on
 * the main thread. initFlag is set by init and cleared by clear, and it gates both the extra-info
 * handling and the outgoing requests. The listener list is guarded by objectMutex, which is a
 * separate lock from the object monitor held by the synchronized init and updateCombinedInfo.
 */
package com.ss.android.vc.meeting.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.FollowAction;
import com.ss.android.vc.entity.FollowInfo;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatExtraInfo;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.entity.livestream.LiveInfo;
import com.ss.android.vc.entity.request.HostManageRequest;
import com.ss.android.vc.entity.request.ParticipantSettingRequest;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.foregroundservice.ForegroundService;
import com.ss.android.vc.meeting.utils.MeetingTipTonePlayer;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.net.service.VideoChatUserService;
import com.ss.android.vc.statistics.event.MeetingPermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most methods open with a PatchProxy.proxy call that passes changeQuickRedirect and a per-method
 * integer id. When the returned result isSupported, a void method returns at once, and any other
 * method returns result.result cast to its own type, so the body never runs.
 */
public class MeetingData {
    /**
     * Log tag used by every Logger and Log call in this class.
     */
    private static final String TAG = MeetingData.class.getSimpleName();
    /**
     * Static hook consulted by every PatchProxy.proxy call. When no patch claims a call, the
     * method body runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until init or the first accepted push. Each push replaces the whole object, and clear
     * sets it back to null, so the getters return null, false or UNKNOWN in those states.
     */
    private VideoChatInMeetingInfo inMeetingInfo;
    /**
     * Taken from each accepted push, so a push without calendar data sets it to null. init never
     * sets it.
     */
    private CalendarInfo calendarInfo;
    /**
     * User cache keyed by user id. It is filled by setVideoChatUser and by the asynchronous
     * UserInfoService callbacks started in loadParticipantsUserInfo.
     */
    private Map<String, VideoChatUser> videoChatUserMap = new ConcurrentHashMap<>();

    /**
     * Owning meeting. It supplies the current meeting id for the push filter and receives upgraded
     * and mirrored data.
     */
    private Meeting mMeeting;
    /**
     * Added to, removed from, cleared and iterated inside synchronized(objectMutex) blocks. The
     * only access outside that lock is reading size() for the add and remove log lines.
     */
    private ArrayList<MeetingDataListener> listeners = new ArrayList<>();
    /**
     * True after init and false after clear. dealExtraInfo, dealLiveStreamExtraInfo,
     * sendManageRequest, muteCamera, muteAudio and changeOwnSetting all return early while it is
     * false.
     */
    private AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * Lock for listener iteration and for the record and livestream control calls. It is distinct
     * from the monitor of this taken by init and updateCombinedInfo.
     */
    final private Object objectMutex = new Object();

    //上次的参会人
    private List<Participant> lastParticipantList = new LinkedList<>();
    /**
     * Cleared and refilled in place by preprocessParticipants, so the reference returned by
     * getValidParticipantList stays the same object across pushes.
     */
    private List<Participant> validParticipantList = new LinkedList<>(); //有效的参会人列表，包括全体被叫和已入会人员，不包括notcall 人员
    /**
     * Keyed by device id and holds the same entries as validParticipantList. If two entries share
     * a device id, the later one in the source list wins.
     */
    private Map<String, Participant> participantMap = new HashMap<>();
    /**
     * Count of ON_THE_CALL entries from the last preprocessParticipants run; RINGING entries are
     * not counted. Example: 3 on the call and 2 ringing gives 3.
     */
    private int onTheCallParticipantNumber = 0;

    /**
     * Cleared by the first push that updateCombinedInfo accepts. clear does not reset it, so the
     * mute-on-entry check runs once per instance.
     */
    private boolean isFirstPushAfterInMeeting = true;//每场会议是否是第一个信令/PUSH

    /**
     * Callbacks are delivered under objectMutex. onInMeetingInfoUpdate is posted to the main
     * looper, while the other four run on whichever thread is processing the push.
     */
    public interface MeetingDataListener {
        /**
         * Receives inMeetingInfo as it stands when the posted main-thread task runs.
         */
        void onInMeetingInfoUpdate(VideoChatInMeetingInfo inMeetingInfo);

        /**
         * Fired when an all-unmute arrives while the local device is not host and local audio is
         * muted, or when UNMUTE_MICROPHONE_CONFIRMED arrives.
         */
        void onHostOpenMicrophone();

        /**
         * Fired for each UNMUTE_CAMERA_CONFIRMED item in a push.
         */
        void onHostOpenCamera();

        /**
         * Fired after meetingUpgrade, once the stored type is not MEET and the push type is MEET.
         */
        void onMeetingUpgrade();

        /**
         * Fired only when the push's sharing flag differs from the stored one.
         */
        void onShareScreenChanged();
    }

    /**
     * Only keeps the meeting reference; no state is built until init runs.
     */
    public MeetingData(Meeting meeting) {
        // May be null. Several paths check for that before calling into the meeting.
        mMeeting = meeting;
    }

    /**
     * Builds inMeetingInfo only when none exists yet. A later call only sets initFlag again, so
     * info already stored by an earlier push or init is kept.
     */
    public synchronized void init(VideoChat videoChat) {
        // When a patch claims this call, init is skipped entirely and initFlag stays unchanged.
        if (PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 28231).isSupported) {
            return;
        }
        Logger.i(TAG, "init");
        // The flag is set before the null check, so a repeated init still re-enables push handling
        // and requests even when inMeetingInfo already exists.
        initFlag.set(true);
        // updateCombinedInfo never checks initFlag, so a push accepted before init may already
        // have filled inMeetingInfo; in that case this whole block is skipped.
        if (inMeetingInfo == null) {
            if (videoChat != null && !TextUtils.isEmpty(videoChat.getId())) {
                Logger.i(TAG, "[init] init inMeetingInfo , videoChat = " + videoChat.toString());
                inMeetingInfo = new VideoChatInMeetingInfo();
                inMeetingInfo.setId(videoChat.getId());
                inMeetingInfo.setHostId(videoChat.getHostId());
                inMeetingInfo.setHostDeviceId(videoChat.getHostDeviceId());
                inMeetingInfo.setHostType(videoChat.getHostType());
                inMeetingInfo.setParticipants(videoChat.getParticipants());
                inMeetingInfo.setVideoChatSettings(videoChat.getVideoChatSettings());
                // Only the fields listed here are copied. Others, such as screen share, live and
                // recording info, stay at their defaults until the first push.
                inMeetingInfo.setType(videoChat.getType());
                //预处理参会人列表
                preprocessParticipants(videoChat.getParticipants());
                //加载用户信息
                loadParticipantsUserInfo();
            } else {
                // Thrown only when nothing is stored yet and videoChat is null or has an empty id.
                throw new IllegalArgumentException("videoChat can not be null");
            }
        }
    }

    /**
     * Returns UNKNOWN before init and after clear.
     */
    public VideoChat.Type getVideoChatType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28232);
        if (result.isSupported) {
            return (VideoChat.Type) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getType();
        }
        return VideoChat.Type.UNKNOWN;
    }

    /**
     * Moves call-side state from VideoChatMetaData into MeetingSpecificData and marks the shared
     * VideoChat as MEET. It calls upgrade() on the metadata only after every value has been read
     * from it.
     */
    public void meetingUpgrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28233).isSupported) {
            return;
        }
        Logger.i(TAG, "meetingUpgrade");
        //保护措施，如果data层还未初始化，就先不做upgrade的处理
        if (inMeetingInfo == null || TextUtils.isEmpty(inMeetingInfo.getId())) {
            Logger.i(TAG, "[meetingUpgrade] inMeetingInfo or id is empty,then return");
            return;
        }
        if (mMeeting == null) {
            Logger.i(TAG, "[meetingUpgrade] meeting is null,then return");
            return;
        }
        // When the meeting has no VideoChat, nothing is changed and the method ends silently.
        VideoChat oldVideoChat = mMeeting.getVideoChat();
        //处理升级至会议需要转移的数据
        if (oldVideoChat != null) {
            // Runs before setType, so MeetingSpecificData is initialised from the VideoChat while
            // it still carries its previous type.
            mMeeting.getMeetingSpecificData().init(oldVideoChat);//更新启动数据
            // Changes the shared object in place, so updateActionPerformer and onMeetingUpgrade
            // below receive it already typed MEET.
            oldVideoChat.setType(VideoChat.Type.MEET);
            List<Participant> participants = oldVideoChat.getParticipants();
            if (participants != null) {
                for (Participant participant : participants) {
                    // Matches against the local device id that init just placed in
                    // MeetingSpecificData, and copies the local participant's play-tone setting.
                    if (participant.getDeviceId().equals(mMeeting.getMeetingSpecificData().getLocalDeviceId())) {
                        mMeeting.getMeetingSpecificData().setPlayInOutMeetingTone(participant.getParticipantSettings().isPlayMeetingTone());
                    }
                }
            }
            mMeeting.updateActionPerformer(oldVideoChat);
            mMeeting.onMeetingUpgrade(VideoChat.Type.MEET);
            //按需增加 连麦升级会议需要转存的数据
            mMeeting.getMeetingSpecificData().setMSurfaceMap(mMeeting.getVideoChatMetaData().getSurfaceMap().getValue());
            mMeeting.getMeetingSpecificData().setMLocalUid(mMeeting.getVideoChatMetaData().getLocalUid());
            mMeeting.getMeetingSpecificData().setMLocalDeviceId(mMeeting.getVideoChatMetaData().getLocalDeviceId());
            mMeeting.getMeetingSpecificData().setMChannelName(mMeeting.getVideoChatMetaData().getChannelName());
            mMeeting.getMeetingSpecificData().setMToken(mMeeting.getVideoChatMetaData().getToken());
            mMeeting.getMeetingSpecificData().setMIsFrontCamera(mMeeting.getVideoChatMetaData().getMIsFrontCamera());
            mMeeting.getMeetingSpecificData().setMScreenUid(mMeeting.getVideoChatMetaData().getMScreenUid());
            // The share-screen device and uid are copied only when the metadata currently holds
            // share data.
            if (mMeeting.getVideoChatMetaData().getMeetingScreenShareData().getValue() != null) {
                mMeeting.getMeetingSpecificData().setMBizShareScreenDeviceId(mMeeting.getVideoChatMetaData().getMeetingScreenShareData().getValue().getDeviceId());
                mMeeting.getMeetingSpecificData().setMBizShareScreenUid(mMeeting.getVideoChatMetaData().getMeetingScreenShareData().getValue().getUid());
            }
            mMeeting.getMeetingSpecificData().setMScreenSurfaceView(mMeeting.getVideoChatMetaData().getMScreenSurfaceView());
            VcByteStream vcByteStream = mMeeting.getVideoChatMetaData().getMRemoteStream();
            // A remote stream, when present, is stored under its own userId.
            if (vcByteStream != null) {
                mMeeting.getMeetingSpecificData().setStream(vcByteStream.userId, vcByteStream);
            }
            mMeeting.getMeetingSpecificData().setShareScreenStreamId(mMeeting.getVideoChatMetaData().getMScreenStreamId());
            mMeeting.getMeetingSpecificData().setScreenUid(mMeeting.getVideoChatMetaData().getMScreenUid());
            mMeeting.getMeetingSpecificData().setMFollowUrl(mMeeting.getVideoChatMetaData().getMFollowUrl());
            mMeeting.getMeetingSpecificData().setMFollowHide(mMeeting.getVideoChatMetaData().getMFollowHide());
            // Both mute states are read for the local uid.
            mMeeting.getMeetingSpecificData().setMAudioMuted(mMeeting.getVideoChatMetaData().isAudioMuted(mMeeting.getVideoChatMetaData().getLocalUid()));
            mMeeting.getMeetingSpecificData().setVideoMuted(mMeeting.getVideoChatMetaData().isVideoMuted(mMeeting.getVideoChatMetaData().getLocalUid()));
            mMeeting.getVideoChatMetaData().upgrade();
        }
    }

    /**
     * Synchronized on this, so pushes are applied one at a time. The reaction steps run before
     * inMeetingInfo is replaced because each of them compares the push against the previous state.
     */
    public synchronized void updateCombinedInfo(VideoChatCombinedInfo combinedInfo) {
        if (PatchProxy.proxy(new Object[]{combinedInfo}, this, changeQuickRedirect, false, 28234).isSupported) {
            return;
        }
        if (combinedInfo != null && combinedInfo.getVideoChatInMeetingInfo() != null) {
            Logger.i(TAG, "[updateCombinedInfo] combinedInfo = " + combinedInfo.toString());
            String pushId = combinedInfo.getVideoChatInMeetingInfo().getId();
            // currentId stays empty when there is no meeting or the meeting has no id, and then
            // any push id is accepted. Example: current "A" with push "B" is logged and dropped;
            // current "" with push "B" goes on.
            String currentId = "";
            if (mMeeting != null) {
                currentId = mMeeting.getMeetingId();
            }
            if (!TextUtils.isEmpty(currentId) && !currentId.equals(pushId)) {
                Logger.e(TAG, "[updateCombinedInfo] current meeting = " + currentId + ", push id = " + pushId);
                return;
            }
            //处理 Push 中 InMeetingDatas
            dealExtraInfo(combinedInfo.getVideoChatExtraInfo());
            //处理 combinedInfo 中 通话升级到会议
            if (inMeetingInfo != null && inMeetingInfo.getType() != VideoChat.Type.MEET && combinedInfo.getVideoChatInMeetingInfo().getType() == VideoChat.Type.MEET) {
                meetingUpgrade();
                // The foreground service is started on the main thread. It reads the topic from
                // the meeting's VideoChat, whose settings are not overwritten until further down
                // this method.
                ThreadUtils.runOnMainThread(() -> {
                    //显示前台服务
                    ForegroundService.startDisplay(
                            mMeeting, VideoChat.Type.MEET,
                            mMeeting.getVideoChat().getVideoChatSettings().getTopic(),
                            VcContextDeps.getAppContext().getString(R.string.View_M_MeetingInProgress)
                    );
                });
                // Upgrade listeners run synchronously on the push thread, before the stored info
                // is replaced.
                synchronized (objectMutex) {
                    for (MeetingDataListener listener : listeners) {
                        listener.onMeetingUpgrade();
                    }
                }
            }
            //处理 Push 中 LiveMeetingData
            dealLiveStreamExtraInfo(combinedInfo.getVideoChatExtraInfo());
            //处理 Push 中 screenSharedData
            dealScreenShare(combinedInfo);
            /* 处理MuteOnEntry设置 Start*/
            if (isFirstPushAfterInMeeting) {
                // Cleared before any checks, so only the first accepted push is ever examined,
                // whatever the outcome.
                isFirstPushAfterInMeeting = false;
                String key = GlobalSP.getInstance().getString("vc_sp_key_recovery_meeting_id", ""); //记录的所属会议id是否是 当前进入的会议ID
                Log.i(TAG, "[updateCombinedInfo][MuteOnEntry] recoveryMeetingId: " + key + ", pushId:" + pushId);
                // When the stored recovery id equals pushId, no toast is shown. Otherwise the
                // toast appears only if the local device is not the host and muteOnEntry is on.
                if (!TextUtils.equals(key, pushId)) {
                    VideoChatSettings settings = combinedInfo.getVideoChatInMeetingInfo().getVideoChatSettings();
                    if (!TextUtils.equals(combinedInfo.getVideoChatInMeetingInfo().getHostDeviceId(), VideoChatModuleDependency.getDeviceId())
                            && settings != null && settings.isMuteOnEntry()) {
                        VCToastUtils.showInMeetingToast(R.string.View_M_HostMutedYourMic);
                    }
                }
            }
            /* 处理MuteOnEntry设置 End*/

            Logger.i(TAG, "[updateCombinedInfo] set inMeetingInfo from combinedInfo");
            // Replaces the stored info with the push's object as a whole; nothing is merged field
            // by field.
            inMeetingInfo = combinedInfo.getVideoChatInMeetingInfo();
            calendarInfo = combinedInfo.getCalendarInfo();
            //加载参会人信息到内存
            loadParticipantsUserInfo();

            //预处理参会人列表
            if (inMeetingInfo != null) {
                // Rebuilds from the in-meeting participants, whereas init used
                // videoChat.getParticipants().
                preprocessParticipants(inMeetingInfo.getInMeetingParticipants());
            }
            //如果meeting已经更新，则同步更新到meeting
            if (inMeetingInfo != null && inMeetingInfo.getId() != null) {
                // Mirrors host, settings, participants and type onto the meeting's VideoChat, but
                // only when that VideoChat exists.
                if (mMeeting != null && mMeeting.getVideoChat() != null) {
                    mMeeting.getVideoChat().setVideoChatSettings(inMeetingInfo.getVideoChatSettings());
                    mMeeting.getVideoChat().setParticipants(inMeetingInfo.getInMeetingParticipants());
                    mMeeting.getVideoChat().setHostId(inMeetingInfo.getHostId());
                    mMeeting.getVideoChat().setHostDeviceId(inMeetingInfo.getHostDeviceId());
                    mMeeting.getVideoChat().setHostType(inMeetingInfo.getHostType());
                    mMeeting.getVideoChat().setType(inMeetingInfo.getType());
                }
            }

            //初始化为显示自己
            if (inMeetingInfo != null && inMeetingInfo.getParticipants() != null && inMeetingInfo.getParticipants().size() == 1) {
                mMeeting.getMeetingSpecificData().putCurrentActiveSpeaker(VideoChatModuleDependency.getDeviceId());
            }

            //判断当前的最近说话人是否还在会议中，不在的话以自己为最近说话人
            String activeSpeakerDeviceId = mMeeting.getMeetingSpecificData().getMLastActiveSpeakerDeviceId();
            // participantMap has just been rebuilt. If the last speaker's device is no longer
            // ON_THE_CALL or RINGING, or the stored id is null, the local device becomes the
            // speaker.
            if (!participantMap.containsKey(activeSpeakerDeviceId)) {
                Logger.i(TAG, "Active speaker leave the room.");
                mMeeting.getMeetingSpecificData().putCurrentActiveSpeaker(VideoChatModuleDependency.getDeviceId());
            }

            //根据参会人的人数 判断是否要播放提示音
            playMeetingTone();

            // The lambda reads the field when it runs, so if a later push replaced inMeetingInfo
            // first, the listeners receive that newer info.
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (objectMutex) {
                    if (mMeeting != null) {
                        mMeeting.onInMeetingInfoUpdate(inMeetingInfo);
                    }
                    for (MeetingDataListener listener : listeners) {
                        listener.onInMeetingInfoUpdate(inMeetingInfo);
                    }
                }
            });
        }
    }

    /**
     * Acts only on a change of the sharing flag. Example: false to true stores the sharer's device
     * id and uid, true to false stores empty strings, and no change does nothing, not even a
     * listener call.
     */
    private void dealScreenShare(VideoChatCombinedInfo combinedInfo) {
        if (PatchProxy.proxy(new Object[]{combinedInfo}, this, changeQuickRedirect, false, 28235).isSupported) {
            return;
        }
        boolean oldScreenShare = inMeetingInfo != null && inMeetingInfo.getScreenSharedData() != null
                && inMeetingInfo.getScreenSharedData().isSharing();
        boolean newScreenShare = combinedInfo != null && combinedInfo.getVideoChatInMeetingInfo() != null
                && combinedInfo.getVideoChatInMeetingInfo().getScreenSharedData() != null
                && combinedInfo.getVideoChatInMeetingInfo().getScreenSharedData().isSharing();
        if (oldScreenShare != newScreenShare) {
            Logger.i(TAG, "[dealScreenShare] screen share changed, old = " + oldScreenShare + ", new = " + newScreenShare);
            if (newScreenShare) {
                InMeetingData.ScreenSharedData data = combinedInfo.getVideoChatInMeetingInfo().getScreenSharedData();
                // The metadata copy is updated only when the stored info has an id and the meeting
                // has a VideoChat; MeetingSpecificData is updated in either case.
                if (inMeetingInfo != null && inMeetingInfo.getId() != null) {
                    if (mMeeting != null && mMeeting.getVideoChat() != null) {
                        mMeeting.getVideoChatMetaData().setMeetingShareScreenData(data.getParticipantDeviceId(), data.getParticipantId());
                    }
                }
                mMeeting.getMeetingSpecificData().setMBizShareScreenDeviceId(data.getParticipantDeviceId());
                mMeeting.getMeetingSpecificData().setMBizShareScreenUid(data.getParticipantId());
            } else {
                if (inMeetingInfo != null && inMeetingInfo.getId() != null) {
                    if (mMeeting != null && mMeeting.getVideoChat() != null) {
                        mMeeting.getVideoChatMetaData().setMeetingShareScreenData("", "");
                    }
                }
                mMeeting.getMeetingSpecificData().setMBizShareScreenDeviceId("");
                mMeeting.getMeetingSpecificData().setMBizShareScreenUid("");
            }
            // Listeners run synchronously on the push thread, before the stored info is replaced.
            synchronized (objectMutex) {
                if (listeners == null) {
                    return;
                }
                for (MeetingDataListener listener : listeners) {
                    listener.onShareScreenChanged();
                }
            }
        }
    }

    //根据参会人的人数 判断是否要播放提示音
    private void playMeetingTone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28236).isSupported) {
            return;
        }
        if (inMeetingInfo == null || inMeetingInfo.getParticipants() == null) {
            return;
        }
        List<Participant> nowParticipantList = getOnTheCallParticipants(inMeetingInfo.getParticipants());
        // The local participant's play-tone setting is refreshed before the decision, so a change
        // in this same push already applies.
        for (Participant p : inMeetingInfo.getParticipants()) {
            if (p != null && p.getDeviceId() != null
                    && p.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())
                    && p.getParticipantSettings() != null) {
                mMeeting.getMeetingSpecificData().setPlayInOutMeetingTone(p.getParticipantSettings().isPlayMeetingTone());
            }
        }
        //与上一次的参会人数进行对比
        if (lastParticipantList.size() > 0) {
            if ((nowParticipantList.size() - lastParticipantList.size()) == 1) {
                //有人进入会议室
                MeetingTipTonePlayer.playInMeetingTip(true, mMeeting.getMeetingSpecificData().isPlayInOutMeetingTone());
            }
            if ((nowParticipantList.size() - lastParticipantList.size()) == -1) {
                //有人退出会议室
                MeetingTipTonePlayer.playOutMeetingTip(true, mMeeting.getMeetingSpecificData().isPlayInOutMeetingTone());
            }
        }
        //暂存此次的参会人
        lastParticipantList.clear();
        // nowParticipantList is not null here, because the participant list was checked above.
        lastParticipantList.addAll(nowParticipantList);
    }

    /**
     * Returns the ON_THE_CALL entries in their original order. A null input returns null, and an
     * empty input returns an empty list.
     */
    public List<Participant> getOnTheCallParticipants(List<Participant> totalList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{totalList}, this, changeQuickRedirect, false, 28237);
        if (result.isSupported) {
            return (List<Participant>) result.result;
        }
        List<Participant> nowParticipantList = new ArrayList<>();
        if (totalList != null) {
            for (Participant participant : totalList) {
                if (participant.getStatus() == Participant.Status.ON_THE_CALL) {
                    nowParticipantList.add(participant);
                }
            }
            return nowParticipantList;
        }
        return null;
    }

    /**
     * listener must not be null, because the log line calls getClass on it. Adding the same
     * listener twice makes it receive every callback twice.
     */
    public void addListener(MeetingDataListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 28238).isSupported) {
            return;
        }
        Logger.i(TAG, "[addListener] size = " + listeners.size() + ", "
                + "listener = " + listener.getClass().getSimpleName());
        synchronized (objectMutex) {
            listeners.add(listener);
        }
    }

    /**
     * Value from the last preprocessParticipants run. clear does not reset it.
     */
    public int getOnTheCallParticipantNumber() {
        return onTheCallParticipantNumber;
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeListener(MeetingDataListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 28239).isSupported) {
            return;
        }
        Logger.i(TAG, "[removeListener] size = " + listeners.size() + ", "
                + "listener = " + listener.getClass().getSimpleName());
        synchronized (objectMutex) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the same list object that addListener, removeListener and clear change under
     * objectMutex.
     */
    public ArrayList<MeetingDataListener> getListeners() {
        return listeners;
    }

    /**
     * Resets initFlag, the stored info, the user cache, the tone snapshot and the listeners.
     * validParticipantList, participantMap, the on-the-call count and isFirstPushAfterInMeeting
     * are left as they are.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28240).isSupported) {
            return;
        }
        Logger.i(TAG, "clear");
        initFlag.set(false);
        inMeetingInfo = null;
        calendarInfo = null;
        videoChatUserMap.clear();
        lastParticipantList.clear();
        synchronized (objectMutex) {
            listeners.clear();
        }
    }

    /**
     * Null before the first push, and null whenever the latest push carried no calendar info.
     */
    public CalendarInfo getCalendarInfo() {
        return calendarInfo;
    }

    //-----------下面是一些getters------------

    public String getId() {
        // Like the getters below, this returns null, false or UNKNOWN while nothing is stored,
        // that is before init and after clear.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28241);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getId();
        }
        return null;
    }

    public String getHostId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28242);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getHostId();
        }
        return null;
    }

    public String getHostDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28243);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getHostDeviceId();
        }
        return null;
    }

    /**
     * Returns the in-meeting participants, the same as getInMeetingParticipants, not the raw list
     * returned by inMeetingInfo.getParticipants().
     */
    public List<Participant> getParticipants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28244);
        if (result.isSupported) {
            return (List<Participant>) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getInMeetingParticipants();
        }
        return null;
    }

    /**
     * Contains only ON_THE_CALL and RINGING entries from the last preprocessing run.
     */
    public List<Participant> getValidParticipantList() {
        return validParticipantList;
    }

    public VideoChatSettings getVideoChatSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28245);
        if (result.isSupported) {
            return (VideoChatSettings) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getVideoChatSettings();
        }
        return null;
    }

    public List<Participant> getInMeetingParticipants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28246);
        if (result.isSupported) {
            return (List<Participant>) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getInMeetingParticipants();
        }
        return null;
    }

    /**
     * Returns the other participants from the stored info. loadParticipantsUserInfo also fetches
     * users for this list.
     */
    public List<Participant> getOthersParticipants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28247);
        if (result.isSupported) {
            return (List<Participant>) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getOthersParticipants();
        }
        return null;
    }

    public FollowInfo getFollowInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28248);
        if (result.isSupported) {
            return (FollowInfo) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getFollowInfo();
        }
        return null;
    }

    public List<FollowAction> getFollowActions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28249);
        if (result.isSupported) {
            return (List<FollowAction>) result.result;
        }
        if (inMeetingInfo != null) {
            return inMeetingInfo.getFollowActions();
        }
        return null;
    }

    public LiveInfo getLiveInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28250);
        if (result.isSupported) {
            return (LiveInfo) result.result;
        }
        if (inMeetingInfo != null && inMeetingInfo.getLiveInfo() != null) {
            return inMeetingInfo.getLiveInfo();
        }
        return null;
    }

    /**
     * Returns false when nothing is stored or there is no live info.
     */
    public boolean isLiving() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28251);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (inMeetingInfo != null && inMeetingInfo.getLiveInfo() != null) {
            return inMeetingInfo.getLiveInfo().isLiving();
        }
        return false;
    }

    /**
     * Returns false while nothing is stored.
     */
    public boolean isRecording() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28252);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return inMeetingInfo != null ? inMeetingInfo.isRecording() : false;
    }

    public boolean isHasRecorded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28253);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return inMeetingInfo != null ? inMeetingInfo.isHasRecorded() : false;
    }

    //-----------上面是一些getters------------

    public VideoChatUser getVideoChatUser(String userId) {
        // Returns null until the user's info has been cached, for example while the fetch started
        // by loadParticipantsUserInfo is still pending.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 28254);
        if (result.isSupported) {
            return (VideoChatUser) result.result;
        }
        return videoChatUserMap.get(userId);
    }

    /**
     * Ignores null users and users with an empty id; an existing entry with the same id is
     * overwritten.
     */
    public void setVideoChatUser(VideoChatUser videoChatUser) {
        if (PatchProxy.proxy(new Object[]{videoChatUser}, this, changeQuickRedirect, false, 28255).isSupported) {
            return;
        }
        if (videoChatUser != null && !TextUtils.isEmpty(videoChatUser.getId())) {
            videoChatUserMap.put(videoChatUser.getId(), videoChatUser);
        }
    }

    /**
     * Merges the in-meeting and other participants and starts one asynchronous fetch for each id
     * that is not cached yet. Example: a cached and b missing starts a single request for b.
     */
    private void loadParticipantsUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28256).isSupported) {
            return;
        }
        if (inMeetingInfo == null) {
            return;
        }
        List<Participant> participants = new ArrayList<>();
        if (inMeetingInfo.getInMeetingParticipants() != null) {
            participants.addAll(inMeetingInfo.getInMeetingParticipants());
        }
        if (inMeetingInfo.getOthersParticipants() != null) {
            participants.addAll(inMeetingInfo.getOthersParticipants());
        }
        for (Participant participant : participants) {
            // The map is filled only in the callback, so an id fetched earlier but not yet
            // returned is not skipped here.
            if (videoChatUserMap.containsKey(participant.getId())) {
                //已经获取过信息，则跳过
                continue;
            }
            UserInfoService.getUserInfoById(participant.getId(), participant.getParticipantType(), (videoChatUser) -> {
                if (videoChatUser != null && !TextUtils.isEmpty(videoChatUser.getId())) {
                    videoChatUserMap.put(videoChatUser.getId(), videoChatUser);
                }
            });
        }
    }

    /**
     * Clears all three outputs and then rebuilds them. Example: statuses ON_THE_CALL, RINGING and
     * any other status give a list of 2, a map of 2 and a count of 1. A null or empty input leaves
     * everything empty with a count of 0.
     */
    private void preprocessParticipants(List<Participant> participantList) {
        if (PatchProxy.proxy(new Object[]{participantList}, this, changeQuickRedirect, false, 28257).isSupported) {
            return;
        }
        validParticipantList.clear();
        participantMap.clear();
        int onTheCallNumber = 0;
        if (participantList != null && participantList.size() > 0) {
            for (Participant participant : participantList) {
                if (participant.getStatus() == Participant.Status.ON_THE_CALL || participant.getStatus() == Participant.Status.RINGING) {
                    validParticipantList.add(participant);
                    participantMap.put(participant.getDeviceId(), participant);
                    if (participant.getStatus() == Participant.Status.ON_THE_CALL) {
                        onTheCallNumber++;
                    }
                }
            }
        }
        // The count is written once at the end, so getOnTheCallParticipantNumber never returns a
        // partial total.
        onTheCallParticipantNumber = onTheCallNumber;
    }

    /**
     * Map lookup by device id. Unlike getParticipant, it also returns RINGING participants.
     */
    public Participant retriveParticipantByDeviceId(String deviceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 28258);
        if (result.isSupported) {
            return (Participant) result.result;
        }
        return participantMap.get(deviceId);
    }

    /**
     * Returns null when the local device is neither ON_THE_CALL nor RINGING in the last processed
     * list.
     */
    public Participant getSelfParticipant() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28259);
        if (result.isSupported) {
            return (Participant) result.result;
        }
        return retriveParticipantByDeviceId(VideoChatModuleDependency.getDeviceId());
    }

    /**
     * Runs before inMeetingInfo is replaced, so getHostDeviceId, getParticipant and the old lock
     * state all reflect the previous push. Items are handled in list order, one type branch each.
     */
    private void dealExtraInfo(VideoChatExtraInfo extraInfo) {
        if (PatchProxy.proxy(new Object[]{extraInfo}, this, changeQuickRedirect, false, 28260).isSupported) {
            return;
        }
        // Skipped before init, after clear, and for any extra-info type other than
        // IN_MEETING_CHANGED.
        if (!initFlag.get() || extraInfo == null ||
                extraInfo.type != VideoChatExtraInfo.Type.IN_MEETING_CHANGED) {
            return;
        }
        List<InMeetingData> dataList = extraInfo.inMeetingDatas;
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (InMeetingData data : dataList) {
            InMeetingData.Type type = data.getType();
            // 参会人设置改变推送处理
            if (type == InMeetingData.Type.PARTICIPANTS_CHANGED && mMeeting.getType() == VideoChat.Type.MEET) {
                InMeetingData.ParticipantsChangedData participantsChangedData = data.getParticipantsChangedData();
                VideoChatUser currentUser = VideoChatUserService.getCurrentUser();
                if (participantsChangedData == null || participantsChangedData.getParticipants() == null
                        || currentUser == null) {
                    continue;
                }
                for (Participant participant : participantsChangedData.getParticipants()) {
                    if (participant.getDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                        // A toast appears only on a real change. Server-side muted with local
                        // audio on shows the muted toast; server-side unmuted with local audio
                        // muted shows the unmuted toast.
                        if (participant.getParticipantSettings().isMicrophoneMuted()) {
                            if (!mMeeting.getMeetingSpecificData().isAudioMuted()) {
                                VCToastUtils.showInMeetingToast(R.string.View_M_HostMutedYourMic);
                            }
                        } else {
                            if (mMeeting.getMeetingSpecificData().isAudioMuted()) {
                                VCToastUtils.showInMeetingToast(R.string.View_M_HostUnmutedYourMic);
                            }
                        }
                        // A server-side camera mute while local video is on stops the preview
                        // first and then shows the toast. A server-side camera unmute is not acted
                        // on here.
                        if (participant.getParticipantSettings().isCameraMuted()) {
                            if (!mMeeting.getMeetingSpecificData().isVideoMuted()) {
                                mMeeting.getByteRtc().stopPreview();
                                VCToastUtils.showInMeetingToast(R.string.View_M_HostTurnedOffyourCamera);
                            }
                        }
                    }
                }
            } else if (type == InMeetingData.Type.HOST_TRANSFERRED) {
                // 主持人改变推送处理
                InMeetingData.HostTransferredData hostTransferredData = data.getHostTransferredData();
                VideoChatUser currentUser = VideoChatUserService.getCurrentUser();
                //我是否为将要变成新的Host
                if (hostTransferredData == null || hostTransferredData.getHostDeviceId() == null
                        || currentUser == null) {
                    continue;
                }
                // Only the device that becomes the new host reacts. The role check looks it up
                // among the previous push's ON_THE_CALL participants, so a null result still shows
                // the toast.
                if (hostTransferredData.getHostDeviceId().equals(VideoChatModuleDependency.getDeviceId())) {
                    Participant curr = getParticipant(hostTransferredData.getHostDeviceId());
                    if (curr != null && curr.getParticipantRole() == ParticipantRole.INTERVIEWEE) {
                        //新主持人是 INTERVIEWEE 时不显示 Toast
                        Logger.i(TAG, "[dealExtraInfo] host changed to the interviewee");
                    } else {
                        VCToastUtils.showInMeetingToast(R.string.View_M_HostMadeYouNewHost);
                    }
                }
            } else if (type == InMeetingData.Type.ALL_MICROPHONE_MUTED && mMeeting.getType() == VideoChat.Type.MEET) {
                //全体静音/取消静音
                InMeetingData.AllMicrophoneMutedData allMicrophoneMutedData = data.getAllMicrophoneMutedData();
                if (allMicrophoneMutedData != null) {
                    // The host gets no reaction. Others get a toast on mute-all only if their
                    // audio is still on, and get onHostOpenMicrophone on unmute-all only if their
                    // audio is muted.
                    if (!VideoChatModuleDependency.getDeviceId().equals(getHostDeviceId())) {//主持人静音自己以外的人
                        if (allMicrophoneMutedData.isMuted()) {
                            //全体静音
                            if (!mMeeting.getMeetingSpecificData().isAudioMuted()) {
                                VCToastUtils.showInMeetingToast(R.string.View_M_HostMutedAll);
                            }
                        } else {
                            //取消全体静音
                            if (mMeeting.getMeetingSpecificData().isAudioMuted()) {
                                synchronized (objectMutex) {
                                    for (MeetingDataListener listener : listeners) {
                                        listener.onHostOpenMicrophone();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (type == InMeetingData.Type.UNMUTE_CAMERA_CONFIRMED) {
                //主持人同意开启摄像头
                synchronized (objectMutex) {
                    // Fired without a meeting-type check.
                    for (MeetingDataListener listener : listeners) {
                        listener.onHostOpenCamera();
                    }
                }
            } else if (type == InMeetingData.Type.UNMUTE_MICROPHONE_CONFIRMED) {
                //主持人同意开启麦克风
                synchronized (objectMutex) {
                    // Fired without checking the current mute state.
                    for (MeetingDataListener listener : listeners) {
                        listener.onHostOpenMicrophone();
                    }
                }
            } else if (type == InMeetingData.Type.SETTINGS_CHANGED) {
                //参会设置改变，目前只处理锁定会议
                InMeetingData.SettingsChangedData settingsChangedData = data.getSettingsChangedData();
                if (settingsChangedData != null && settingsChangedData.getVideoChatSettings() != null) {
                    // Applies only when the local device is not the host and the stored type is
                    // MEET. Example: old unlocked to new locked shows one toast, old locked to new
                    // unlocked shows the other, and no change shows nothing.
                    if (!VideoChatModuleDependency.getDeviceId().equals(getHostDeviceId())
                            && inMeetingInfo != null
                            && inMeetingInfo.getType() == VideoChat.Type.MEET) {
                        boolean oldLocked = false;
                        // With no stored settings, the old state is taken as unlocked.
                        if (inMeetingInfo.getVideoChatSettings() != null) {
                            oldLocked = inMeetingInfo.getVideoChatSettings().isLocked();
                        }
                        if (settingsChangedData.getVideoChatSettings().isLocked() && !oldLocked) {
                            VCToastUtils.showInMeetingToast(R.string.View_N_IfYouLockMeeting);
                        } else if (!settingsChangedData.getVideoChatSettings().isLocked() && oldLocked) {
                            VCToastUtils.showInMeetingToast(R.string.View_M_MeetingLockedEveryoneInvite);
                        }
                    }
                }
            } else if (type == InMeetingData.Type.RECORD_MEETING) {
                //录制状态，交给录制控制处理
                InMeetingData.RecordMeetingData recordMeetingData = data.getRecordMeetingData();
                if (recordMeetingData != null) {
                    // Handed to the record control under objectMutex, and only when the meeting is
                    // set.
                    synchronized (objectMutex) {
                        if (mMeeting != null) {
                            mMeeting.getRecordControl().onRecordingData(recordMeetingData);
                        }
                    }
                }
            } else if (type == InMeetingData.Type.REQUEST_FOLLOW_TOKEN) {
                // Forwards the item with no payload; the follow control handles it.
                mMeeting.getFollowControl().onPushWithRequestFollowToken();
            } else if (type == InMeetingData.Type.SUBTITLE_STATUS_CONFIRMED) {
                // Posted to the main looper, so the subtitle control receives the data after the
                // current push has finished.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // post 到主线程使得分发逻辑在下一帧
                    InMeetingData.SubtitleStatusData subtitleStatusData = data.getSubtitleStatusData();
                    if (subtitleStatusData != null) {
                        mMeeting.getSubtitleControl().onPushSubtitleStatus(subtitleStatusData);
                    }
                });

            }
        }
    }

    /**
     * Second pass over the same items, run after any upgrade in updateCombinedInfo, that handles
     * only LIVE_MEETING data. It uses the same initFlag and type gates as dealExtraInfo.
     */
    private void dealLiveStreamExtraInfo(VideoChatExtraInfo extraInfo) {
        if (PatchProxy.proxy(new Object[]{extraInfo}, this, changeQuickRedirect, false, 28261).isSupported) {
            return;
        }
        Logger.i(TAG, "[dealLiveStreamExtraInfo]");
        if (!initFlag.get() || extraInfo == null ||
                extraInfo.type != VideoChatExtraInfo.Type.IN_MEETING_CHANGED) {
            return;
        }
        List<InMeetingData> dataList = extraInfo.inMeetingDatas;
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (InMeetingData data : dataList) {
            InMeetingData.Type type = data.getType();
            if (type == InMeetingData.Type.LIVE_MEETING) {
                //直播状态，交给直播控制处理
                Logger.i(TAG, "[dealLiveStreamExtraInfo] type == InMeetingData.Type.LIVE_MEETING");
                InMeetingData.LiveMeetingData liveMeetingData = data.getLiveMeetingData();
                if (liveMeetingData != null) {
                    synchronized (objectMutex) {
                        if (mMeeting != null) {
                            // Handed to the livestream control under objectMutex, and only when
                            // the meeting is set.
                            mMeeting.getLivestreamControl().onLivestreamData(liveMeetingData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing before init, after clear, or when action is null. Every field is sent as given,
     * with the meeting id taken from the stored info, and only a logging callback observes the
     * result.
     */
    public void sendManageRequest(HostManageRequest.Action action,
                                  String participantId,
                                  String participantDeviceId,
                                  ParticipantType participantType,
                                  boolean muted,
                                  boolean locked,
                                  boolean muteOnEntry,
                                  String topic) {
        // The boolean arguments are boxed as Byte values 1 or 0 for the patch-hook argument array.
        if (PatchProxy.proxy(new Object[]{action, participantId, participantDeviceId, participantType,
                new Byte(muted ? (byte) 1 : (byte) 0), new Byte(locked ? (byte) 1 : (byte) 0),
                new Byte(muteOnEntry ? (byte) 1 : (byte) 0), topic}, this, changeQuickRedirect, false, 28262).isSupported) {
            return;
        }
        if (!initFlag.get() || inMeetingInfo == null || action == null) {
            return;
        }
        HostManageRequest request = new HostManageRequest();
        request.setAction(action);
        request.setMuted(muted);
        request.setLocked(locked);
        request.setTopic(topic);
        request.setMuteOnEntry(muteOnEntry);
        request.setParticipantId(participantId);
        request.setParticipantDeviceId(participantDeviceId);
        request.setParticipantType(participantType);
        request.setMeetingId(inMeetingInfo.getId());
        Logger.i(TAG, "[sendManageRequest] request = " + request.toString());
        VcBizSender.hostManage(request).start(new VcBizSender.VcLogCallback("hostManage"));
    }

    /**
     * Sends the camera mute state for the stored meeting id; before init or after clear it does
     * nothing.
     */
    public void muteCamera(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28263).isSupported) {
            return;
        }
        if (!initFlag.get() || inMeetingInfo == null) {
            return;
        }
        VcBizSender.muteCamera(inMeetingInfo.getId(), muted)
                .start(new VcBizSender.VcLogCallback("muteCamera " + muted));
    }

    /**
     * Sends the audio mute state for the stored meeting id; before init or after clear it does
     * nothing.
     */
    public void muteAudio(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28264).isSupported) {
            return;
        }
        if (!initFlag.get() || inMeetingInfo == null) {
            return;
        }
        VcBizSender.muteAudio(inMeetingInfo.getId(), muted)
                .start(new VcBizSender.VcLogCallback("muteAudio " + muted));
    }

    /**
     * The caller's settings object is changed in place with both equipment statuses before it is
     * sent. The permission event is then sent whatever the request's outcome.
     */
    public void changeOwnSetting(ParticipantSettings participantSettings, ParticipantSettings.EquipmentStatus cameraStatus,
                                 ParticipantSettings.EquipmentStatus microphoneStatus, boolean isAudioPermitted, boolean isVideoPermitted) {
        if (PatchProxy.proxy(new Object[]{participantSettings, cameraStatus, microphoneStatus,
                new Byte(isAudioPermitted ? (byte) 1 : (byte) 0), new Byte(isVideoPermitted ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 28265).isSupported) {
            return;
        }
        if (!initFlag.get() || inMeetingInfo == null || participantSettings == null) {
            return;
        }
        participantSettings.setCameraStatus(cameraStatus);
        participantSettings.setMicrophoneStatus(microphoneStatus);
        ParticipantSettingRequest request = new ParticipantSettingRequest();
        request.setMeetingId(inMeetingInfo.getId());
        request.setParticipantSettings(participantSettings);
        Logger.i(TAG, "[changeOwnSetting] request = " + request.toString());
        VcBizSender.participantChangeSettings(request).start(new VcBizSender.VcLogCallback("changeParticipantSettingRequest"));
        //发送会议内权限状态改变埋点
        MeetingPermissionEvent.sendMeetingPermission(inMeetingInfo.getId(), isAudioPermitted, isVideoPermitted);
    }

    /**
     * Linear search of the in-meeting list that matches only ON_THE_CALL participants with this
     * device id, and returns null when there is none.
     */
    public Participant getParticipant(String deviceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 28266);
        if (result.isSupported) {
            return (Participant) result.result;
        }
        List<Participant> participants = getInMeetingParticipants();
        if (participants != null) {
            for (Participant participant : participants) {
                if (participant.getStatus() == Participant.Status.ON_THE_CALL && participant.getDeviceId().equals(deviceId)) {
                    return participant;
                }
            }
        }
        return null;
    }

}
