/*
 * Runs one meeting's state machine on the main thread. Each message, the start step and the create
 * failure are posted to a main-looper Handler, so state changes through handleMessage and transit
 * never overlap. sendMessage first offers a message to SyncQueuePolicy, which may hold it until
 * notifySyncDone posts it again. handleMessage sends server pushes to handlePush in every state
 * except Idle; other events go through a switch on the current state, which may send an update to
 * the server and then call transit. transit changes the state, adds to the records and the
 * SmGraph, and then notifies the listeners.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.MultiVideoChatCallback;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStateSwitch;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStatusChanged;
import com.ss.android.vc.meeting.framework.statemachine.IState;
import com.ss.android.vc.meeting.framework.statemachine.LogUtil;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;
import com.ss.android.vc.meeting.framework.statemachine.SyncQueuePolicy;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state machine of one meeting: Init(1), Calling(2), Ringing(3), OnTheCall(4), Idle(5).
 * Messages are handled one at a time on the main thread. A transition tells, in this order, the
 * state-switch listener (exit, then enter), the status listeners and the state listener.
 *
 * Init: create (100) sends the create request; a 1:1 call goes on to Calling, a meeting waits for
 * the server. Server pushes (101) move by the local participant's status. Calling: hang up (103)
 * cancels the call. Ringing: accept (102) answers, hang up refuses. OnTheCall: hang up leaves,
 * end (99) ends the meeting for all, a lost media connection (210) leaves. A timeout (113) ends
 * any waiting state. Idle takes no more messages.
 */
public class SmManager implements ISmState {
    private static final String TAG = "SmManager@";

    /**
     * transit looks a state up as STATES[to - 1], so this order must match the State.SmState ids
     * with INIT as 1. For example, ONTHECALL (4) is STATES[3]. handlePush's backward check also
     * relies on this numeric order.
     */
    private static final StateImpl[] STATES = {
            new StateImpl(State.SmState.INIT, StatusNode.Init),
            new StateImpl(State.SmState.CALLING, StatusNode.Calling),
            new StateImpl(State.SmState.RINGING, StatusNode.Ringing),
            new StateImpl(State.SmState.ONTHECALL, StatusNode.OnTheCall),
            new StateImpl(State.SmState.IDLE, StatusNode.Idle)
    };

    private final Meeting mMeeting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IMeetingStatusChanged> mStatusChangedListeners = new CopyOnWriteArrayList<>();
    private final SmGraph mSmGraph = new SmGraph();
    private IStateListener mStateListener;
    private volatile IMeetingStateSwitch mStateSwitchListener;
    private volatile StateImpl mState;
    /**
     * The id of the state entered last, read from any thread by the ByTransition methods. It stays
     * 0 until start runs.
     */
    private volatile int mStateByTransition;
    /** Each state entered, in order, from Init on. */
    private final List<StatusNode> mRecords = new CopyOnWriteArrayList<>();
    /** The last transition: the state left, then the state entered. */
    private volatile StatusNode[] mTransitionState;
    /**
     * Decides, on the main thread, whether a message must wait for a sync in progress.
     */
    private final SyncQueuePolicy mSyncQueuePolicy = new SyncQueuePolicy();
    /** Messages handled before start(), replayed in order once Init is entered. */
    private final List<MessageArgs> mPendingBeforeStart = new ArrayList<>();

    public SmManager(Meeting meeting) {
        mMeeting = meeting;
    }

    public void setStateListener(IStateListener listener) {
        mStateListener = listener;
    }

    public void addStatusChangedListener(IMeetingStatusChanged listener) {
        if (listener != null && !mStatusChangedListeners.contains(listener)) {
            mStatusChangedListeners.add(listener);
        }
    }

    public void setStateSwitchListener(IMeetingStateSwitch listener) {
        mStateSwitchListener = listener;
    }

    public IMeetingStateSwitch getStateSwitchListener() {
        return mStateSwitchListener;
    }

    public IState getState() {
        return mState;
    }

    /**
     * Enters Init. Messages sent before this are handled after it, in order.
     */
    public void start() {
        // Runs after any runnables already posted. Messages among those found mState null and were
        // parked in mPendingBeforeStart.
        post(() -> {
            // Calling start a second time does nothing.
            if (mState != null) {
                return;
            }
            mSmGraph.setCreateId(mMeeting.getCreatingId());
            mState = STATES[0];
            mStateByTransition = mState.getId();
            mRecords.add(mState.getStatusNode());
            Logger.i(TAG, "[start] createId " + mMeeting.getCreatingId());
            // The volatile field is read once into a local, so the null check and the call use the
            // same listener.
            IMeetingStateSwitch switchListener = mStateSwitchListener;
            if (switchListener != null) {
                switchListener.enterState(StatusNode.Init);
            }
            for (IMeetingStatusChanged listener : mStatusChangedListeners) {
                listener.meetingStateChanged(mMeeting.getVideoChat(), StatusNode.Init);
            }
            // Parked messages are handled directly rather than posted again, so they run before
            // any message posted after start.
            for (MessageArgs pendingArgs : mPendingBeforeStart) {
                handleMessage(pendingArgs);
            }
            mPendingBeforeStart.clear();
        });
    }

    public void sendMessage(MessageArgs messageArgs) {
        if (messageArgs == null) {
            return;
        }
        post(() -> {
            // A held message is not handled now; it comes back through notifySyncDone.
            if (!mSyncQueuePolicy.hold(messageArgs)) {
                handleMessage(messageArgs);
            }
        });
    }

    /**
     * Messages wait, in order, until notifySyncDone(action).
     */
    public void startSync(SyncQueuePolicy.SyncAction action) {
        Logger.i(TAG, "[startSync] " + action);
        // Not posted, so it takes effect at once. Messages already posted but not yet run are
        // checked against it when they run.
        mSyncQueuePolicy.start(action);
    }

    public void notifySyncDone(SyncQueuePolicy.SyncAction action) {
        Logger.i(TAG, "[notifySyncDone] " + action);
        // Each held message is posted again on its own, in the order done returns them, behind
        // anything already queued.
        for (MessageArgs held : mSyncQueuePolicy.done(action)) {
            post(() -> handleMessage(held));
        }
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private void handleMessage(MessageArgs args) {
        StateImpl state = mState;
        Logger.i(TAG, "[handleMessage] state " + (state == null ? "none" : state.getId()) + " " + args);
        if (state == null) {
            // Until start runs, messages wait here in the order they arrive.
            mPendingBeforeStart.add(args);
            return;
        }
        // Idle drops every message except a server message that carries a VideoChat. An example is
        // the push made from a create result that arrives after a timeout; leaveLateCreated then
        // leaves what the server made.
        if (state.getId() == State.SmState.IDLE) {
            if (state != null && args.eventSource == EventSource.EVENT_SERVER && args.videoChat != null) {
                leaveLateCreated(args.videoChat);
            }
            return;
        }
        // Pushes are checked before the per-state switch, so they are handled in every state
        // except Idle.
        if (args.event == SmEvents.EVENT_PUSH_VIDEO_CHAT) {
            handlePush(state.getId(), args);
            return;
        }
        switch (state.getId()) {
            case State.SmState.INIT:
                if (args.event == SmEvents.EVENT_CREATE) {
                    sendCreateRequest(args);
                    // A meeting that is not a CALL stays in Init until a push moves it on.
                    if (mMeeting.getMeetingType() == VideoChat.Type.CALL) {
                        transit(State.SmState.CALLING, args.event);
                    }
                } else if (args.event == SmEvents.EVENT_LEAVE || args.event == SmEvents.EVENT_TIMEOUT
                        || args.event == SmEvents.EVENT_END_MEETING) {
                    // If create was never sent, there is nothing on the server to leave.
                    // sendUpdate also skips the update while the VideoChat has no id.
                    if (mMeeting.isCreateReqSended()) {
                        sendUpdate(VcBizSender.UpdateAction.LEAVE);
                    }
                    transit(State.SmState.IDLE, args.event);
                }
                break;
            case State.SmState.CALLING:
                if (args.event == SmEvents.EVENT_LEAVE || args.event == SmEvents.EVENT_TIMEOUT
                        || args.event == SmEvents.EVENT_RTC_CONNECTION_LOST) {
                    sendUpdate(VcBizSender.UpdateAction.CANCEL);
                    transit(State.SmState.IDLE, args.event);
                }
                break;
            case State.SmState.RINGING:
                // Accepting does not change state here; Ringing moves on when a push reports the
                // local participant as ON_THE_CALL.
                if (args.event == SmEvents.EVENT_ACCEPT) {
                    sendUpdate(VcBizSender.UpdateAction.ACCEPT);
                } else if (args.event == SmEvents.EVENT_LEAVE) {
                    sendUpdate(VcBizSender.UpdateAction.REFUSE);
                    transit(State.SmState.IDLE, args.event);
                } else if (args.event == SmEvents.EVENT_TIMEOUT) {
                    transit(State.SmState.IDLE, args.event);
                }
                break;
            case State.SmState.ONTHECALL:
                if (args.event == SmEvents.EVENT_LEAVE || args.event == SmEvents.EVENT_RTC_CONNECTION_LOST) {
                    sendUpdate(VcBizSender.UpdateAction.LEAVE);
                    transit(State.SmState.IDLE, args.event);
                } else if (args.event == SmEvents.EVENT_END_MEETING) {
                    sendUpdate(VcBizSender.UpdateAction.END);
                    transit(State.SmState.IDLE, args.event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A VideoChat from the server: the meeting takes it, then the local participant's status picks
     * the next state. A 1:1 call that comes back as a meeting is upgraded on the way.
     */
    private void handlePush(int current, MessageArgs args) {
        VideoChat videoChat = args.videoChat;
        if (videoChat == null) {
            return;
        }
        // Links the creating id to the server id, so later pushes for this meeting can find it by
        // the server id.
        MeetingManager.getInstance().getIdManager().bind(mMeeting.getCreatingId(), videoChat.getId());
        mMeeting.updateVideoChat(videoChat);
        mSmGraph.setMeetingId(videoChat.getId());
        // Upgrades when the server reports MEET while this meeting is still a CALL.
        if (videoChat.getType() == VideoChat.Type.MEET && mMeeting.getMeetingType() == VideoChat.Type.CALL) {
            mMeeting.updateActionPerformer(videoChat);
            mMeeting.onMeetingUpgrade(VideoChat.Type.MEET);
        }
        // UNKNOWN, when the local user is not listed, falls to the default case, so the push
        // updates the VideoChat but changes no state.
        Participant.Status status = MeetingUtil.getLocalStatus(videoChat);
        int target;
        switch (status) {
            case CALLING:
                target = State.SmState.CALLING;
                break;
            case RINGING:
                target = State.SmState.RINGING;
                break;
            case ON_THE_CALL:
                target = State.SmState.ONTHECALL;
                break;
            case IDLE:
                target = State.SmState.IDLE;
                break;
            default:
                return;
        }
        // A push never moves a call back to an earlier state.
        if (target == current || (current != State.SmState.INIT && target < current)) {
            return;
        }
        transit(target, args.event);
    }

    private void sendCreateRequest(MessageArgs args) {
        // Set before the request starts, so a leave handled in Init while the request is in flight
        // still tries to send LEAVE.
        mMeeting.setCreateReqSended(true);
        // The launch page waits on the launch params' callback for the outcome of the creation.
        final MultiVideoChatCallback launchCallback = args.getMessageExtraInfo() == null
                || args.getMessageExtraInfo().getVideoChatLaunchParams() == null
                ? null : args.getMessageExtraInfo().getVideoChatLaunchParams().multiVideoChatCallback;
        if (launchCallback != null) {
            // The launch page is told the call is under way right away, on the handling thread,
            // before the request is sent.
            launchCallback.onVideoChatGoing();
        }
        VcBizSender.createVideoChat(args.videoChat, args.getMessageExtraInfo()).start(new IVcGetDataCallback<VideoChat>() {
            @Override
            public void onSuccess(VideoChat videoChat) {
                Logger.i(TAG, "[create] onSuccess " + LogUtil.getVideoChatString(videoChat));
                if (videoChat != null) {
                    // The server result may lack the creating id; the local one is filled in, so
                    // the push can be matched to this meeting.
                    if (videoChat.getCreatingId() == null) {
                        videoChat.setCreatingId(mMeeting.getCreatingId());
                    }
                    // Pushes of the meeting may come before this is handled: they find it by the
                    // id. An ended meeting keeps no id (it leaves the meeting when it handles this).
                    StateImpl state = mState;
                    if (state == null || state.getId() != State.SmState.IDLE) {
                        MeetingManager.getInstance().getIdManager().bind(mMeeting.getCreatingId(), videoChat.getId());
                    }
                    // The result goes back through the meeting as a server push, so it moves the
                    // state the same way any other push does.
                    mMeeting.sendMessage(MessageArgs.create()
                            .setEvent(SmEvents.EVENT_PUSH_VIDEO_CHAT)
                            .setEventSource(EventSource.EVENT_SERVER)
                            .setVideoChat(videoChat));
                }
                if (launchCallback != null) {
                    // The success callback is posted to the main thread, after the push message
                    // has been sent.
                    post(() -> launchCallback.onCreateVideoChatSuccess(new JoinMeetingResponse(JoinMeetingResponse.Type.SUCCESS, null)));
                }
            }

            @Override
            public void onError(VcErrorResult errorResult) {
                Logger.e(TAG, "[create] onError " + errorResult);
                if (launchCallback != null) {
                    post(() -> launchCallback.onCreateVideoChatFailure(errorResult));
                }
                // The state is checked on the main thread. A meeting not yet started (mState null)
                // or already Idle stays as it is; otherwise it goes to Idle with EVENT_CREATE
                // recorded as the cause.
                post(() -> {
                    if (mState != null && mState.getId() != State.SmState.IDLE) {
                        transit(State.SmState.IDLE, SmEvents.EVENT_CREATE);
                    }
                });
            }
        });
    }

    /**
     * The server's answer to the create request came after the wait ended here (timeout, hang up;
     * the update was skipped then, the id being unknown): the call or meeting it made is left.
     */
    private void leaveLateCreated(VideoChat videoChat) {
        // A CALL is cancelled; any other type is left.
        VcBizSender.UpdateAction action = videoChat.getType() == VideoChat.Type.CALL
                ? VcBizSender.UpdateAction.CANCEL : VcBizSender.UpdateAction.LEAVE;
        Logger.i(TAG, "[leaveLateCreated] " + action + " " + videoChat.getId());
        VcBizSender.updateVideoChat(videoChat.getId(), action).start(new VcBizSender.VcLogCallback("updateVideoChat " + action));
    }

    private void sendUpdate(VcBizSender.UpdateAction action) {
        VideoChat videoChat = mMeeting.getVideoChat();
        // Without a server id there is nothing to update, so the update is only logged.
        if (videoChat == null || videoChat.getId() == null) {
            Logger.i(TAG, "[sendUpdate] " + action + " before the server knows the meeting");
            return;
        }
        VcBizSender.updateVideoChat(videoChat.getId(), action).start(new VcBizSender.VcLogCallback("updateVideoChat " + action));
    }

    private void transit(int to, int event) {
        StateImpl from = mState;
        // to must be between 1 and 5, and mState must be set, since from is used without a null
        // check.
        StateImpl target = STATES[to - 1];
        Logger.i(TAG, "[transit] createId " + mMeeting.getCreatingId() + " " + from.getId() + " -> " + to + " event " + event);
        IMeetingStateSwitch switchListener = mStateSwitchListener;
        if (switchListener != null) {
            // Exit is reported while mState still holds the old state, so getState inside
            // exitState returns the state being left.
            switchListener.exitState(from.getStatusNode());
        }
        mState = target;
        mStateByTransition = to;
        mRecords.add(target.getStatusNode());
        // A new array each time, so a caller keeping an earlier result is not affected.
        mTransitionState = new StatusNode[]{from.getStatusNode(), target.getStatusNode()};
        mSmGraph.addNode(from.getId(), to, event);
        if (mSmGraph.isFinished()) {
            Logger.i(TAG, "[transit] graph\n" + mSmGraph.getGraphMmd());
        }
        MeetingManager.getInstance().getMeetingInfoRecord().setTransitionState(mMeeting.getVideoChat(), from, target);
        // Read again, so a listener set during exitState receives enterState.
        switchListener = mStateSwitchListener;
        if (switchListener != null) {
            switchListener.enterState(target.getStatusNode());
        }
        for (IMeetingStatusChanged listener : mStatusChangedListeners) {
            listener.meetingStateChanged(mMeeting.getVideoChat(), target.getStatusNode());
        }
        // The state listener is told last, after the switch listener and the status listeners.
        if (mStateListener != null) {
            mStateListener.onTransform(from.getId(), to, event);
        }
    }

    public List<StatusNode> getCurrentRecord() {
        // Returns a copy, so callers cannot change the records.
        return new ArrayList<>(mRecords);
    }

    public StatusNode[] getTransitionState() {
        return mTransitionState;
    }

    @Override
    public boolean isIdleByTransition() {
        // Reads the volatile id, so any thread can call it without posting to the main thread.
        return mStateByTransition == State.SmState.IDLE;
    }

    @Override
    public boolean isOnTheCallByTransition() {
        return mStateByTransition == State.SmState.ONTHECALL;
    }

    @Override
    public boolean isCallingByTransition() {
        return mStateByTransition == State.SmState.CALLING;
    }

    @Override
    public boolean isRingingByTransition() {
        return mStateByTransition == State.SmState.RINGING;
    }

    @Override
    public int getSmStateByTransition() {
        return mStateByTransition;
    }

    private static final class StateImpl implements IState {
        private final int id;
        private final StatusNode node;

        StateImpl(int id, StatusNode node) {
            this.id = id;
            this.node = node;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public StatusNode getStatusNode() {
            return node;
        }
    }
}
