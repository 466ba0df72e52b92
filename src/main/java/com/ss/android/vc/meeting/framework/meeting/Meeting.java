/*
 * Keeps the state of one call or meeting and connects it to the state machine that drives it. The
 * constructor copies key fields from a launch VideoChat and builds an SmManager, a ByteRtc wrapper
 * and a message pre-assembler. It then registers itself with the SmManager for state and status
 * callbacks. Messages flow from sendMessage through the pre-assembler into the SmManager, which
 * calls back onTransform and meetingStateChanged. Those callbacks update the data holders, the
 * timer, the LiveData, the meeting control and the registered IMeetingListeners. The state machine
 * runs only after start(), and each meeting can install itself in the static hit-point dependency
 * slot shared by all meetings.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.norriren.meeting.component.appsflyer.AppsFlyerProxy;
import com.norriren.meeting.statistics.NeoHitPointModule;
import com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.sync.VcNetSyncer;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VcMsgInfo;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.meeting.bytertc.MeetingSdkListener;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStateSwitch;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStatusChanged;
import com.ss.android.vc.meeting.framework.statemachine.BdVideoChatActionPerformer;
import com.ss.android.vc.meeting.framework.statemachine.BdVideoMeetingActionPerformer;
import com.ss.android.vc.meeting.framework.statemachine.IState;
import com.ss.android.vc.meeting.framework.statemachine.LogUtil;
import com.ss.android.vc.meeting.framework.statemachine.MeetingEventListener;
import com.ss.android.vc.meeting.framework.statemachine.MeetingStateSwitchListener;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.MessageExtraInfo;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;
import com.ss.android.vc.meeting.model.MeetingData;
import com.ss.android.vc.meeting.model.MeetingSpecificData;
import com.ss.android.vc.meeting.model.VideoChatMetaData;
import com.ss.android.vc.meeting.model.data.SmStateTransformData;
import com.ss.android.vc.meeting.model.util.MeetingTimerHelper;
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.net.service.VideoChatUserRole;
import com.ss.android.vc.net.service.VideoChatUserService;
import com.ss.android.vc.service.VideoChatManager;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class Meeting extends BaseMeeting implements IMeetingStatusChanged, IMeeting {
    /**
     * Each method first asks PatchProxy.proxy with this redirect; when the result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The trailing "@" makes every log line read as "Meeting@" followed by the message.
     */
    private static final String TAG = Meeting.class.getSimpleName() + "@";
    private ActiveSpeakerCalculator activeSpeakerCalculator;
    private boolean isVoiceCall;
    /**
     * Copied once from the constructor's VideoChat and never reassigned in this class.
     */
    private String mCreatingId;
    /**
     * Starts as the launch type and is replaced only by onMeetingUpgrade. It decides whether the
     * MEET-only speaker calculator and RTC listener are created, and what getCallType reports. It
     * can differ from getType, which reads mVideoChat.
     */
    public VideoChat.Type mMeetingType;
    private ParticipantRole mParticipantRole;
    private MeetingSdkListener mRtcListener;
    private VcMsgInfo mVcMsgInfo;
    /**
     * Begins as a bare VideoChat holding only the creating id and type, and is replaced by each
     * non-null updateVideoChat argument.
     */
    private VideoChat mVideoChat;

    public static class SP_KEY {
        public static final String RCOVERY_MEETING_ID = "vc_sp_key_recovery_meeting_id";
    }

    private VideoChat.MeetingSource meetingSource;
    /**
     * Guards start so that SmManager.start runs at most once per meeting through that method.
     */
    private AtomicBoolean isStarted = new AtomicBoolean(false);
    /**
     * Written only by setLifecycleState; in this class it is read only for logging.
     */
    private int mLifecycleState = 0;
    /**
     * NONE until setDisplayMode runs; every change is reported to the meeting control as an old
     * and new pair.
     */
    private DisplayMode mDisplayMode = DisplayMode.NONE;
    private MeetingProperty mMeetingProperty = new MeetingProperty();
    private boolean createReqSended = false;
    private boolean shouldRefuse = false;
    private SmManager mSmManager;
    private VideoChatUserService mVideoChatUserService = new VideoChatUserService();
    /**
     * Copy-on-write, so onTransform can iterate it while listeners add or remove themselves during
     * the callback without a ConcurrentModificationException.
     */
    private List<IMeetingListener> mList = new CopyOnWriteArrayList<>();
    private ByteRtc mByteRtc;
    /**
     * NORNAL by default; ATTACH makes this meeting neither install nor clear the static hit-point
     * dependency.
     */
    private MeetingDerive mMeetingDerive = MeetingDerive.NORNAL;
    private boolean isVoiceOnly = false;
    /**
     * Cleared when the status node becomes Idle, and given the call when a CALL reaches OnTheCall.
     */
    private VideoChatMetaData videoChatMetaData = new VideoChatMetaData(this);
    /**
     * Initialised from the current VideoChat each time the state machine enters ONTHECALL.
     */
    private MeetingData meetingData = new MeetingData(this);
    /**
     * Receives the active-speaker lists produced by activeSpeakerCalculator.
     */
    private MeetingSpecificData meetingSpecificData = new MeetingSpecificData(this);
    private MessagePreAssembler mMessagePreAssembler;
    private int meetingWindowCount = 0;
    /**
     * Random UUID for each meeting, replaced only by a non-empty id passed to setStatisticsId.
     */
    private String statisticsId = UUID.randomUUID().toString();

    /**
     * Only this class can post to the mutable copy; the public field exposes it read-only.
     * onTransform posts with setValue, which LiveData requires on the main thread.
     */
    private MutableLiveData<SmStateTransformData> _smStateTransformData = new MutableLiveData<>();
    public LiveData<SmStateTransformData> smStateTransformData = _smStateTransformData;

    /**
     * Started with the chat's start time on entering ONTHECALL and reset on entering IDLE.
     */
    public MeetingTimerHelper timerHelper = new MeetingTimerHelper(this);

    /**
     * The order matters. initFromVideoChat must set mMeetingType before the MEET-only initialisers
     * read it. The SmManager must exist before updateActionPerformer gives it a state-switch
     * listener. mByteRtc must exist before initMeetingRtcListener calls getByteRtc. The state
     * machine does not run until start() is called.
     */
    public Meeting(VideoChat videoChat) {
        initFromVideoChat(videoChat);
        mSmManager = new SmManager(this);
        mSmManager.setStateListener(this);
        mSmManager.addStatusChangedListener(this);
        updateActionPerformer(videoChat);
        mByteRtc = new ByteRtc(this);
        // Completes the message path: Meeting.sendMessage hands messages to
        // assembleMessageAndSend, and this override forwards the assembled MessageArgs to the
        // SmManager.
        mMessagePreAssembler = new MessagePreAssembler(this) {
            @Override
            void sendMessage(MessageArgs messageArgs) {
                if (PatchProxy.proxy(new Object[]{messageArgs}, this, changeQuickRedirect, false, 27680).isSupported) {
                    return;
                }
                mSmManager.sendMessage(messageArgs);
            }
        };
        Logger.i(TAG, "meeting start createId " + getCreatingId());
        initAsCalculator();
        initMeetingRtcListener();
        VideoChatManager.getInstance().refreshVideoChatConfig();
        // mMeetingDerive still holds its NORNAL initial value here, so the check passes and a new
        // meeting installs itself as the hit-point dependency.
        if (isNotBusyRing()) {
            initNeoDependency();
        }
    }

    /**
     * Puts an anonymous dependency into NeoHitPointModule's static slot, replacing whatever
     * meeting was there before. Each getter reads this meeting's fields at query time, so later
     * changes to the meeting id, role, type or self participant show up without reinstalling it.
     */
    public void initNeoDependency() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27640).isSupported) {
            return;
        }
        NeoHitPointModule.setMeetingDependency(new INeoHitPointMeetingDependency() {
            @Override
            public String getConferenceId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27681);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return getMeetingId();
            }

            @Override
            public String getUserType() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27682);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Roles not listed in this switch map to the empty string.
                switch (mVideoChatUserService.getCurrentUserRole()) {
                    case GROUP_HOST:
                        return "host";
                    case GROUP_PARTICIPANT:
                        return "attendee";
                    case SINGLE_CALLEE:
                        return "callee";
                    case SINGLE_CALLER:
                        return "caller";
                    default:
                        return "";
                }
            }

            @Override
            public String getEnvId() {
                // 当前无envId
                return "";
            }

            @Override
            public String getCallType() {
                // Reads mMeetingType on each query, so a CALL upgraded to MEET starts reporting
                // "meeting". Every type other than CALL, including UNKNOWN, also reports
                // "meeting".
                if (mMeetingType == VideoChat.Type.CALL) {
                    return "call";
                } else {
                    return "meeting";
                }
            }

            @Override
            public String getInteractiveId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27683);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Empty until meetingData has a self participant, for example before the first
                // entry into ONTHECALL runs meetingData.init.
                if (meetingData.getSelfParticipant() != null) {
                    return meetingData.getSelfParticipant().getInteractiveId();
                } else {
                    return "";
                }
            }
        });
    }

    /**
     * A second call does nothing and logs nothing. The check and the set are separate steps rather
     * than one compareAndSet.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27641).isSupported) {
            return;
        }
        if (!isStarted.get()) {
            mSmManager.start();
            isStarted.set(true);
            Logger.i(TAG, "[start] start work");
        }
    }

    /**
     * Creates the listener only for MEET meetings and only while none is held. A CALL therefore
     * gets one when onMeetingUpgrade switches its type to MEET, and an existing listener is never
     * registered twice.
     */
    private void initMeetingRtcListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27642).isSupported) {
            return;
        }
        if (mRtcListener == null && mMeetingType == VideoChat.Type.MEET) {
            mRtcListener = new MeetingSdkListener(this);
            getByteRtc().addByteRtcListener(mRtcListener);
        }
    }

    /**
     * Same gate as initMeetingRtcListener. Speaker lists reported by the calculator are pushed
     * straight into meetingSpecificData.
     */
    private void initAsCalculator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27643).isSupported) {
            return;
        }
        if (activeSpeakerCalculator == null && mMeetingType == VideoChat.Type.MEET) {
            activeSpeakerCalculator = new ActiveSpeakerCalculator();
            activeSpeakerCalculator.setMSpeakListener((userList) -> {
                if (PatchProxy.proxy(new Object[]{userList}, this, changeQuickRedirect, false, 27679).isSupported) {
                    return;
                }
                meetingSpecificData.putCurrentActiveSpeaker(userList);
            });
        }
    }

    public ActiveSpeakerCalculator getActiveSpeakerCalculator() {
        return activeSpeakerCalculator;
    }

    public MeetingSdkListener getRtcListener() {
        return mRtcListener;
    }

    /**
     * Removes the held listener from ByteRtc but keeps the field set. A later
     * initMeetingRtcListener therefore sees a non-null listener and does not re-register it.
     */
    public void clearRtcListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27644).isSupported) {
            return;
        }
        getByteRtc().removeByteRtcListener(mRtcListener);
    }

    /**
     * Keeps only the creating id, type, local role, source and voice flag, and does not store the
     * argument itself. mParticipantRole stays null when MeetingUtil finds no local participant.
     */
    private void initFromVideoChat(VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 27645).isSupported) {
            return;
        }
        mCreatingId = videoChat.getCreatingId();
        mMeetingType = videoChat.getType();
        Participant localParticipant = MeetingUtil.findLocalParticipant(videoChat);
        if (localParticipant != null) {
            mParticipantRole = localParticipant.getParticipantRole();
        }
        meetingSource = videoChat.getMeetingSource();
        Logger.i(TAG, "[initFromVideoChat] mCreatingId=" + mCreatingId + ",mMeetingType=" + mMeetingType +
                ",mParticipantRole=" + mParticipantRole + ",meetingSource=" + meetingSource);
        mVideoChat = new VideoChat();
        mVideoChat.setCreatingId(mCreatingId);
        mVideoChat.setType(mMeetingType);
        isVoiceCall = videoChat.isVoiceCall();
    }

    private Meeting mRefMeeting;

    /**
     * Links in one direction only. With ATTACH, the referenced meeting reinstalls itself in the
     * static hit-point slot, so statistics keep describing that meeting while this one is
     * attached. dettachRefMeeting undoes links on both sides.
     */
    public void setRefMeeting(Meeting meeting, MeetingDerive derive) {
        this.mRefMeeting = meeting;
        this.mMeetingDerive = derive;
        if (derive == MeetingDerive.ATTACH && meeting != null) {
            meeting.initNeoDependency();
        }
    }

    public Meeting getRefMeeting() {
        return mRefMeeting;
    }

    public MeetingDerive getMeetingDerive() {
        return mMeetingDerive;
    }

    public ByteRtc getByteRtc() {
        return mByteRtc;
    }

    public VideoChat.Type getMeetingType() {
        return mMeetingType;
    }

    /**
     * The control sees the old and new modes before the field changes. Being synchronized with
     * clearDisplayMode keeps a clear from interleaving with a set.
     */
    public synchronized void setDisplayMode(DisplayMode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 27646).isSupported) {
            return;
        }
        Logger.i(TAG, "setDisplayMode " + mode + " old " + mDisplayMode);
        getMeetingControl().onDisplayModeChange(mDisplayMode, mode);
        this.mDisplayMode = mode;
    }

    /**
     * Clears only when the given mode is the current one. With WINDOW current,
     * clearDisplayMode(ACTIVITY_SINGLE) changes nothing, while clearDisplayMode(WINDOW) reports
     * WINDOW to NONE and stores NONE.
     */
    public synchronized void clearDisplayMode(DisplayMode displayMode) {
        if (PatchProxy.proxy(new Object[]{displayMode}, this, changeQuickRedirect, false, 27647).isSupported) {
            return;
        }
        Logger.i(TAG, "clearDisplayMode " + mDisplayMode + " " + displayMode);
        if (mDisplayMode == displayMode) {
            getMeetingControl().onDisplayModeChange(mDisplayMode, DisplayMode.NONE);
            this.mDisplayMode = DisplayMode.NONE;
        }
    }

    public synchronized void setLifecycleState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 27648).isSupported) {
            return;
        }
        mLifecycleState = state;
        Logger.i(TAG, "[setLifecycleState] mLifecycleState=" + mLifecycleState);
    }

    public boolean isVoiceOnly() {
        return isVoiceOnly;
    }

    public void setVoiceOnly(boolean voiceOnly) {
        this.isVoiceOnly = voiceOnly;
    }

    public DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Delegates to the SmManager's transition-based state rather than the current state object
     * read by getState.
     */
    public int getSmStateByTransition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27649);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mSmManager.getSmStateByTransition();
    }

    public boolean isIdleByTransition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27650);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isIdleByTransition = mSmManager.isIdleByTransition();
        Logger.i(TAG, "[isIdleByTransition] isIdleByTransition=" + isIdleByTransition);
        return isIdleByTransition;
    }

    /**
     * Adding the same listener twice keeps one entry, so it receives each transition once.
     */
    public synchronized void addMeetingListener(IMeetingListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27651).isSupported) {
            return;
        }
        if (!mList.contains(listener)) {
            mList.add(listener);
        }
    }

    public synchronized void removeMeetingListener(IMeetingListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27652).isSupported) {
            return;
        }
        mList.remove(listener);
    }

    public synchronized boolean containMeetingListener(IMeetingListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 27653);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null listener reports false rather than searching the list.
        return listener != null && mList.contains(listener);
    }

    /**
     * Empties only the IMeetingListener list; status-changed listeners registered on the SmManager
     * stay in place.
     */
    public synchronized void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27654).isSupported) {
            return;
        }
        mList.clear();
    }

    public SmManager getSmManager() {
        return mSmManager;
    }

    @Override
    public String getCreatingId() {
        return mCreatingId;
    }

    /**
     * Yields "" only when mVideoChat is null. The same id is the group key that onTransform uses
     * to cancel sync tasks on IDLE.
     */
    public String getMeetingId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27655);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getVideoChat() != null ? getVideoChat().getId() : "";
    }

    public void sendMessage(MessageArgs messageArgs) {
        if (PatchProxy.proxy(new Object[]{messageArgs}, this, changeQuickRedirect, false, 27656).isSupported) {
            return;
        }
        // Goes through the pre-assembler rather than straight to the SmManager.
        mMessagePreAssembler.assembleMessageAndSend(messageArgs);
    }

    public void setCreateExtraInfo(MessageArgs messageArgs) {
        if (PatchProxy.proxy(new Object[]{messageArgs}, this, changeQuickRedirect, false, 27657).isSupported) {
            return;
        }
        // Only the create event carries create extra info. Any other event leaves the callee user,
        // chat properties and statistics id as they were.
        if (messageArgs.event == SmEvents.EVENT_CREATE) {
            Logger.i(TAG, "[setCreateExtraInfo] get extra info from message args");
            MessageExtraInfo extraInfo = messageArgs.getMessageExtraInfo();
            // messageArgs.videoChat is dereferenced without a check, so a create event must carry
            // a VideoChat. For a CALL with extra info, the role becomes SINGLE_CALLER even when
            // the launch params are absent. Only the callee, chat properties and statistics id
            // depend on those params.
            if (messageArgs.videoChat.getType() == VideoChat.Type.CALL &&
                    extraInfo != null) {
                if (extraInfo.getVideoChatLaunchParams() != null) {
                    VideoChatLaunchParams videoChatLaunchParams = extraInfo.getVideoChatLaunchParams();
                    VideoChatUser videoChatUser = new VideoChatUser();
                    videoChatUser.setId(videoChatLaunchParams.chatterId);
                    videoChatUser.setName(videoChatLaunchParams.chatterName);
                    videoChatUser.setAvatarKey(videoChatLaunchParams.chatterAvartarKey);
                    mVideoChatUserService.setSingleCalleeUser(videoChatUser);
                    mMeetingProperty.setChatId(videoChatLaunchParams.chatId);
                    mMeetingProperty.setChatSecret(videoChatLaunchParams.isChatSecret);
                    setStatisticsId(videoChatLaunchParams.statisticsId);
                }

                mVideoChatUserService.setCurrentUserRole(VideoChatUserRole.SINGLE_CALLER);
            } else if (messageArgs.videoChat.getType() == VideoChat.Type.MEET &&
                    extraInfo != null &&
                    extraInfo.getVideoChatLaunchParams() != null) {
                // 这里为 meet 类型
                setStatisticsId(extraInfo.getVideoChatLaunchParams().statisticsId);
            }
        }
    }

    /**
     * A null argument is logged and ignored, so this method never sets mVideoChat to null.
     */
    public void updateVideoChat(VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 27658).isSupported) {
            return;
        }
        Logger.i(TAG, "[updateVideoChat] paramsVideoChat= " + LogUtil.getVideoChatString(videoChat));
        Logger.i(TAG, "[updateVideoChat] mCurrtVideoChat= " + LogUtil.getVideoChatString(getVideoChat()));
        if (videoChat != null) {
            mVideoChat = videoChat;
        } else {
            Logger.e(TAG, "[updateVideoChat] videochat is null");
        }
    }

    @Override
    public VideoChat getVideoChat() {
        return mVideoChat;
    }

    /**
     * Reads the type of the current mVideoChat, unlike getMeetingType, which returns mMeetingType.
     */
    @Override
    public VideoChat.Type getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27659);
        if (result.isSupported) {
            return (VideoChat.Type) result.result;
        }
        return mVideoChat == null ? VideoChat.Type.UNKNOWN : mVideoChat.getType();
    }

    @Override
    public void addStatusChangedListener(IMeetingStatusChanged iMeetingStatusChanged) {
        if (PatchProxy.proxy(new Object[]{iMeetingStatusChanged}, this, changeQuickRedirect, false, 27660).isSupported) {
            return;
        }
        mSmManager.addStatusChangedListener(iMeetingStatusChanged);
    }

    @Override
    public void meetingStateChanged(VideoChat call, StatusNode status) {
        if (PatchProxy.proxy(new Object[]{call, status}, this, changeQuickRedirect, false, 27661).isSupported) {
            return;
        }
        Logger.i(TAG, "[meetingStateChanged] statusNode = " + status);
        switch (status) {
            case Idle:
                Logger.i(TAG, "meeting end createId " + getCreatingId() + " meetingId " + getMeetingId());
                videoChatMetaData.clear(true);
                break;
            case OnTheCall:
                // Only CALL chats enter the metadata's on-call state; getMeetingSpaceControl is
                // invoked for any type.
                if (call != null && call.getType() == VideoChat.Type.CALL) {
                    videoChatMetaData.enterOnCall(call);
                }
                this.getMeetingSpaceControl();
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27662).isSupported) {
            return;
        }
        clearRtcListener();
        Logger.i(TAG, "[destroy]");
    }

    public boolean isInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27663);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each of these state checks compares the SmManager's current state id with one SmState
        // constant.
        IState state = getState();
        if (state != null) {
            // A null state counts as none of the states.
            return state.getId() == State.SmState.INIT;
        }
        return false;
    }

    public boolean isIdle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27664);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IState state = getState();
        if (state != null) {
            return state.getId() == State.SmState.IDLE;
        }
        return false;
    }

    public boolean isRinging() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27665);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IState state = getState();
        if (state != null) {
            return state.getId() == State.SmState.RINGING;
        }
        return false;
    }

    public boolean isCalling() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27666);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IState state = getState();
        if (state != null) {
            return state.getId() == State.SmState.CALLING;
        }
        return false;
    }

    public boolean isOnTheCall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27667);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IState state = getState();
        if (state != null) {
            return state.getId() == State.SmState.ONTHECALL;
        }
        return false;
    }

    /**
     * True for NORNAL and HOST, false only for ATTACH.
     */
    private boolean isNotBusyRing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27668);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getMeetingDerive() != MeetingDerive.ATTACH;
    }

    private IState getState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27669);
        if (result.isSupported) {
            return (IState) result.result;
        }
        return getSmManager().getState();
    }

    /**
     * Runs in a fixed order: completion tracking, the LiveData post, the meeting control, the IDLE
     * or ONTHECALL work, and the IMeetingListeners last. Listeners therefore see meetingData
     * already initialised and the timer already started or reset. For example, a transition from
     * ONTHECALL to IDLE runs every step of the IDLE branch.
     */
    @Override
    public void onTransform(int src, int dst, int event) {
        if (PatchProxy.proxy(new Object[]{new Integer(src), new Integer(dst), new Integer(event)}, this, changeQuickRedirect, false, 27670).isSupported) {
            return;
        }
        Logger.i(TAG, "onTransform " + src + " dst " + dst + " event " + event);
        if (src == State.SmState.ONTHECALL && dst == State.SmState.IDLE) {
            // Completion is tracked only for a direct on-the-call to idle transition. It tracks
            // completion, clears the hit-point dependency, cancels the sync tasks grouped under
            // this meeting id and resets the timer. A transition from calling to idle skips the
            // tracking but still does the cleanup.
            AppsFlyerProxy.trackMeetingCompletion(VcContextDeps.getAppContext(), VideoChatModule.getDependency().getAppEnvDependency().isGooglePlay());
        }
        _smStateTransformData.setValue(new SmStateTransformData(src, dst, event));
        getMeetingControl().onTransform(src, dst, event);
        if (dst == State.SmState.IDLE) {
            if (isNotBusyRing()) {
                // The hit-point dependency is a single static slot. Attaching hands it back to the
                // meeting attached to, and an ATTACH meeting does not clear it, so it leaves that
                // slot alone.
                NeoHitPointModule.setMeetingDependency(null);
            }
            // Uses getMeetingId as the group key, so only sync tasks queued under this meeting's
            // id are cancelled.
            VcNetSyncer.getInstance().cancelTasksByGroup(getMeetingId());
            timerHelper.resetTimer();
        } else if (dst == State.SmState.ONTHECALL) {
            // The meeting's data serves the on-the-call pages (participants, mute, host requests).
            meetingData.init(getVideoChat());
            // The timer starts only when a VideoChat is present to supply the start time.
            if (getVideoChat() != null) {
                timerHelper.startTimer(getVideoChat().getStartTime());
            }
        }
        // Each registered listener receives the raw state ids and the event.
        for (IMeetingListener listener : mList) {
            listener.onStateTransform(src, dst, event);
        }
    }

    /**
     * The type is set first so that the MEET-only initialisers see the new value. A CALL upgraded
     * to MEET gains its speaker calculator and RTC listener, and their null checks prevent
     * duplicates. The action performer is not replaced here.
     */
    @Override
    public void onMeetingUpgrade(VideoChat.Type meetingType) {
        if (PatchProxy.proxy(new Object[]{meetingType}, this, changeQuickRedirect, false, 27671).isSupported) {
            return;
        }
        this.mMeetingType = meetingType;
        initAsCalculator();
        initMeetingRtcListener();
        getMeetingControl().onMeetingUpgrade(meetingType);
    }

    @Override
    public void onPushRingingReceived() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27672).isSupported) {
            return;
        }
        Logger.d(TAG, "onPushRingingReceived" + Thread.currentThread().getName());
        // A ringing push counts only while the state machine is in CALLING; in any other state it
        // is dropped without being recorded.
        if (videoChatMetaData != null && isCalling()) {
            videoChatMetaData.setIsRingingReceived(true);
            // The message is marked with the push event source and goes through the pre-assembler
            // like any other message.
            sendMessage(MessageArgs.create()
                    .setEvent(112)
                    .setEventSource(EventSource.EVENT_PUSH));
        }
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 27673).isSupported) {
            return;
        }
        getMeetingControl().onInMeetingInfoUpdate(info);
    }

    public boolean isVoiceCall() {
        return isVoiceCall;
    }

    public void setVoiceCall(boolean voiceCall) {
        isVoiceCall = voiceCall;
    }

    public MeetingProperty getMeetingProperty() {
        return mMeetingProperty;
    }

    public boolean isCreateReqSended() {
        return createReqSended;
    }

    public void setCreateReqSended(boolean createReqSended) {
        this.createReqSended = createReqSended;
    }

    public boolean getShouldRefuse() {
        return shouldRefuse;
    }

    public void setShouldRefuse(boolean shouldRefuse) {
        this.shouldRefuse = shouldRefuse;
    }

    public VideoChatUserService getVideoChatUserService() {
        return mVideoChatUserService;
    }

    /**
     * The type of the given chat picks the state-switch performer. A null chat, or a type other
     * than CALL or MEET, leaves the current performer unchanged. The MEET branch also tells the
     * meeting info cache about the upgrade.
     */
    public void updateActionPerformer(VideoChat videoChat) {
        if (PatchProxy.proxy(new Object[]{videoChat}, this, changeQuickRedirect, false, 27674).isSupported) {
            return;
        }
        if (videoChat == null) {
            Logger.i(TAG, "[updateActionPerformer] videoChat is null");
            return;
        }
        Logger.i(TAG, "[updateActionPerformer] meeting type is " + videoChat.getType());
        if (videoChat.getType() == VideoChat.Type.CALL) {
            mSmManager.setStateSwitchListener(new BdVideoChatActionPerformer(this));
        } else if (videoChat.getType() == VideoChat.Type.MEET) {
            mSmManager.setStateSwitchListener(new BdVideoMeetingActionPerformer(this));
            MeetingManager.getInstance().getMeetingInfoCache().meetingUpgrade(videoChat);
        }
    }

    //注册 MeetingEventListener
    public void registerEventListener(MeetingEventListener meetingEventListener) {
        if (PatchProxy.proxy(new Object[]{meetingEventListener}, this, changeQuickRedirect, false, 27675).isSupported) {
            return;
        }
        // Registration works only when the current state-switch listener is a
        // MeetingStateSwitchListener; otherwise the call does nothing and reports nothing.
        IMeetingStateSwitch meetingStateSwitchListener = mSmManager.getStateSwitchListener();
        if (meetingStateSwitchListener != null && meetingStateSwitchListener instanceof MeetingStateSwitchListener) {
            ((MeetingStateSwitchListener) meetingStateSwitchListener).registerEventListener(meetingEventListener);
        }
    }

    public void unRegisterEventListener(MeetingEventListener meetingEventListener) {
        if (PatchProxy.proxy(new Object[]{meetingEventListener}, this, changeQuickRedirect, false, 27676).isSupported) {
            return;
        }
        IMeetingStateSwitch meetingStateSwitchListener = mSmManager.getStateSwitchListener();
        if (meetingStateSwitchListener != null && meetingStateSwitchListener instanceof MeetingStateSwitchListener) {
            ((MeetingStateSwitchListener) meetingStateSwitchListener).unRegisterEventListener(meetingEventListener);
        }
    }

    /**
     * Clears this side first, then clears the other side only if it points back to this meeting,
     * so a meeting linked to a third one keeps that link. Resetting with NORNAL does not reinstall
     * any hit-point dependency.
     */
    public void dettachRefMeeting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27677).isSupported) {
            return;
        }
        Meeting refMeeting = this.getRefMeeting();
        if (refMeeting == null) {
            return;
        }
        this.setRefMeeting(null, MeetingDerive.NORNAL);
        if (refMeeting.getRefMeeting() == this) {
            refMeeting.setRefMeeting(null, MeetingDerive.NORNAL);
        }

        Logger.i(TAG, "[dettachRefMeeting] done");
    }

    public ParticipantRole getParticipantRole() {
        return mParticipantRole;
    }

    public VideoChat.MeetingSource getMeetingSource() {
        return meetingSource;
    }

    public VideoChatMetaData getVideoChatMetaData() {
        return videoChatMetaData;
    }

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public MeetingSpecificData getMeetingSpecificData() {
        return meetingSpecificData;
    }

    /**
     * 获取关联的 id
     */
    public String getStatisticsId() {
        return statisticsId;
    }

    /**
     * 设置关联的 id
     * 有可能会返回一个 null 的 id ，即 null。
     * 这种情况，就继续使用本地随机的就行
     */
    public void setStatisticsId(String statisticsId) {
        if (PatchProxy.proxy(new Object[]{statisticsId}, this, changeQuickRedirect, false, 27678).isSupported) {
            return;
        }
        // TextUtils.isEmpty also rejects "", which keeps the current id just as null does.
        if (!TextUtils.isEmpty(statisticsId)) {
            this.statisticsId = statisticsId;
        }
    }

    /**
     * Tracked by setDisplayMode and clearDisplayMode, and NONE means no display mode is set.
     */
    public enum DisplayMode {
        NONE,
        ACTIVITY_SINGLE,
        ACTIVITY_MULTI,
        WINDOW,
        FAST_ENTRY,
        ATTACH_VIEW,
        FOLLOW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * In this class only ATTACH changes behaviour; HOST is treated like NORNAL.
     */
    public enum MeetingDerive {
        NORNAL,
        HOST,
        ATTACH;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Plain holder; nothing in this class reads or sets it besides these accessors.
     */
    public VcMsgInfo getVcMsgInfo() {
        return mVcMsgInfo;
    }

    public void setVcMsgInfo(VcMsgInfo vcMsgInfo) {
        mVcMsgInfo = vcMsgInfo;
    }
}
