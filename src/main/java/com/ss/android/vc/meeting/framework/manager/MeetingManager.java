/*
 * Routes every state-machine message to its meeting. sendMessage finds the meeting by the
 * VideoChat's server id or creating id, then tries the meeting still being created for an early
 * push, and otherwise creates one through ActiveMeetings when the message may start a meeting.
 * IdManager keeps each creating id paired with its server id so later lookups work by either.
 * MeetingInfoRecord logs each state node per id, fed by a listener that every new meeting gets.
 * ActiveMeetings owns the map of live meetings under its own lock, tells size listeners when the
 * first meeting arrives and the last leaves, and drops a meeting and its id pair once it reports
 * Idle.
 */
package com.ss.android.vc.meeting.framework.manager;

import android.text.TextUtils;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.interfaces.IActiveMeetingOperater;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingInfoRecord;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingManager;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingsSizeChangeListener;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.IState;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;
import com.ss.android.vc.meeting.utils.MeetingInfoCache;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the meetings of this process, keyed by creating id. A message for a meeting that is not
 * held yet creates it when it starts one (a local create, or a server push that rings this device
 * or finds it already in a meeting); a meeting leaves the list when it reaches Idle.
 */
public class MeetingManager implements IMeetingManager {
    private static final String TAG = "MeetingManager";

    /**
     * Holder idiom: the instance is built on the first getInstance call, through the class
     * loader's lazy, thread-safe initialisation.
     */
    private static class Holder {
        private static final MeetingManager INSTANCE = new MeetingManager();
    }

    public static MeetingManager getInstance() {
        return Holder.INSTANCE;
    }

    private final ActiveMeetings mActiveMeetings = new ActiveMeetings();
    private final IdManager mIdManager = new IdManager();
    private final MeetingInfoRecord mMeetingInfoRecord = new MeetingInfoRecord();
    private final MeetingInfoCache mMeetingInfoCache = new MeetingInfoCache();
    private final MeetingConfig mMeetingConfig = new MeetingConfig();
    /**
     * Shared with ActiveMeetings, which adds to it and calls onMeetingsBegin and onMeetingsEnd on
     * each entry; the copy-on-write list lets that iteration run outside the map's lock.
     */
    private final List<IMeetingsSizeChangeListener> mSizeListeners = new CopyOnWriteArrayList<>();

    MeetingManager() {
    }

    @Override
    public void sendMessage(MessageArgs args) {
        // A null message is dropped without a log.
        if (args == null) {
            return;
        }
        // Lookup tries the VideoChat's server id first, then its creating id.
        Meeting meeting = args.videoChat == null ? null : getMeeting(args.videoChat);
        // When no held meeting matches, an early server push may belong to the meeting still being
        // created; the push's VideoChat then takes that meeting's creating id, so the bind below
        // pairs the two ids.
        if (meeting == null && (meeting = creatingMeetingOf(args)) != null) {
            args.videoChat.setCreatingId(meeting.getCreatingId());
        }
        if (meeting == null) {
            // Only a create, or a push that rings this device or has it on the call, may make a
            // new meeting; any other message for an unknown meeting is logged and dropped.
            if (!startsMeeting(args)) {
                Logger.i(TAG, "[sendMessage] no meeting for " + args);
                return;
            }
            // A meeting that the server starts (a ring, a join) has no creating id yet: it gets
            // one here, as a local launch does.
            if (TextUtils.isEmpty(args.videoChat.getCreatingId())) {
                args.videoChat.setCreatingId(UUID.randomUUID().toString());
            }
            // Taken before createMeetingAndAdd, so it reflects what was running before the new
            // meeting exists.
            Meeting ongoing = VideoChatService.inst().getOnGoingMeeting();
            // The new meeting is already started (Init) when the message is delivered to it at the
            // end.
            meeting = mActiveMeetings.createMeetingAndAdd(args);
            // Busy ring: a call that rings while another is on the call is attached to that one.
            if (ongoing != null && ongoing.isOnTheCall() && MeetingUtil.getLocalStatus(args.videoChat) == Participant.Status.RINGING) {
                // The ringing meeting points to the ongoing one as ATTACH and the ongoing one
                // points back as HOST, so each can reach the other.
                meeting.setRefMeeting(ongoing, Meeting.MeetingDerive.ATTACH);
                ongoing.setRefMeeting(meeting, Meeting.MeetingDerive.HOST);
            }
        }
        if (args.videoChat != null) {
            // Each message refreshes the creating id to server id pair; bind ignores an empty id,
            // so a local create with no server id yet binds nothing.
            mIdManager.bind(meeting.getCreatingId(), args.videoChat.getId());
        }
        // The meeting's own state machine handles the message; this manager only routes it.
        meeting.sendMessage(args);
    }

    /**
     * The server may push the meeting this device is creating (this device on the call) before it
     * answers the create request with the meeting's id: that push is the creating meeting's. Once
     * the creating meeting has left Init, the answer has bound its id: it is found by that.
     */
    private Meeting creatingMeetingOf(MessageArgs args) {
        // Only a push that has this device on the call is considered; any other message gets null.
        if (args.event != SmEvents.EVENT_PUSH_VIDEO_CHAT
                || MeetingUtil.getLocalStatus(args.videoChat) != Participant.Status.ON_THE_CALL) {
            return null;
        }
        // The first meeting in creation order still in Init with its create request sent and no
        // server id is taken: for example, create sent, push arrives before the answer, so the
        // push goes to that meeting.
        for (Meeting meeting : mActiveMeetings.getAllMeetings()) {
            if (meeting.isInit() && meeting.isCreateReqSended() && TextUtils.isEmpty(meeting.getMeetingId())) {
                return meeting;
            }
        }
        // Otherwise fall back to the lookup by server id, which succeeds once the answer has bound
        // that id.
        return getMeeting(args.videoChat.getId());
    }

    /**
     * EVENT_CREATE always starts a meeting, EVENT_PUSH_VIDEO_CHAT only with local status RINGING
     * or ON_THE_CALL; a null VideoChat or any other event never does.
     */
    private boolean startsMeeting(MessageArgs args) {
        if (args.videoChat == null) {
            return false;
        }
        if (args.event == SmEvents.EVENT_CREATE) {
            return true;
        }
        if (args.event == SmEvents.EVENT_PUSH_VIDEO_CHAT) {
            Participant.Status status = MeetingUtil.getLocalStatus(args.videoChat);
            return status == Participant.Status.RINGING || status == Participant.Status.ON_THE_CALL;
        }
        return false;
    }

    public MeetingConfig getMeetingConfig() {
        return mMeetingConfig;
    }

    /**
     * Takes a creating id or a server id; see ActiveMeetings.remove for how each is resolved.
     */
    @Override
    public void remove(String meetingId) {
        mActiveMeetings.remove(meetingId);
    }

    /**
     * True while any held meeting has not reached Idle; false when none are held.
     */
    @Override
    public boolean hasMeetingOngoing() {
        return mActiveMeetings.hasMeetingOngoing();
    }

    @Override
    public boolean hasMeetingRinging() {
        return mActiveMeetings.hasMeetingRinging();
    }

    @Override
    public boolean hasMeetingCalling() {
        return mActiveMeetings.hasMeetingCalling();
    }

    @Override
    public boolean hasMeetingOnTheCall() {
        return mActiveMeetings.hasMeetingOnthecall();
    }

    @Override
    public Meeting getOnthecallMeeting() {
        return mActiveMeetings.getOnthecallMeeting();
    }

    @Override
    public Meeting getMeeting(VideoChat videoChat) {
        // A null VideoChat gives null; otherwise server id first, then creating id.
        if (videoChat == null) {
            return null;
        }
        Meeting meeting = getMeeting(videoChat.getId());
        return meeting != null ? meeting : getMeeting(videoChat.getCreatingId());
    }

    /**
     * Takes a creating id or a meeting id.
     */
    @Override
    public Meeting getMeeting(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // First as a creating id, the key of the live map.
        Meeting meeting = mActiveMeetings.get(id);
        if (meeting != null) {
            return meeting;
        }
        // Then as a server id, mapped back to its creating id through the bound pair.
        String creatingId = mIdManager.getCreatingId(id);
        if (creatingId != null && (meeting = mActiveMeetings.get(creatingId)) != null) {
            return meeting;
        }
        // Last, a scan matching each meeting's own meeting id, which finds a meeting whose server
        // id was never bound in IdManager.
        for (Meeting m : mActiveMeetings.getAllMeetings()) {
            if (TextUtils.equals(m.getMeetingId(), id)) {
                return m;
            }
        }
        return null;
    }

    @Override
    public IMeetingInfoRecord getMeetingInfoRecord() {
        return mMeetingInfoRecord;
    }

    @Override
    public MeetingInfoCache getMeetingInfoCache() {
        return mMeetingInfoCache;
    }

    @Override
    public List<Meeting> getAllMeetings() {
        return mActiveMeetings.getAllMeetings();
    }

    @Override
    public void addMeetingsSizeChangeListener(IMeetingsSizeChangeListener listener) {
        mActiveMeetings.addMeetingsSizeChangeListener(listener);
    }

    @Override
    public List<VideoChat.Type> getCurrentMeetingTypes() {
        // One entry per held meeting not at Idle, in creation order; two calls of the same type
        // give two entries.
        List<VideoChat.Type> types = new ArrayList<>();
        for (Meeting meeting : mActiveMeetings.getAllMeetings()) {
            if (!meeting.isIdle()) {
                types.add(meeting.getMeetingType());
            }
        }
        return types;
    }

    @Override
    public IdManager getIdManager() {
        return mIdManager;
    }

    /**
     * The meetings that have not reached Idle, in the order they were created.
     */
    private class ActiveMeetings implements IActiveMeetingOperater {
        /**
         * Keyed by creating id; insertion order is creation order, which getCurrent uses to return
         * the newest meeting.
         */
        private final Map<String, Meeting> mMeetings = new LinkedHashMap<>();

        @Override
        public synchronized Meeting get(String creatingId) {
            return mMeetings.get(creatingId);
        }

        @Override
        public void remove(String id) {
            // The map changes under the lock, but listeners run after it is released, so a
            // listener may call back into this object.
            boolean nowEmpty;
            synchronized (this) {
                // The id is tried as a creating id, then as a server id mapped back through
                // IdManager; an unknown id returns with no change and no callback.
                Meeting meeting = mMeetings.remove(id);
                if (meeting == null) {
                    String creatingId = mIdManager.getCreatingId(id);
                    if (creatingId == null || (meeting = mMeetings.remove(creatingId)) == null) {
                        return;
                    }
                }
                // Drops both directions of the id pair, so the server id no longer resolves to
                // this meeting.
                mIdManager.remove(meeting.getCreatingId());
                Logger.i(TAG, "[remove] createId " + meeting.getCreatingId() + " left " + mMeetings.size());
                nowEmpty = mMeetings.isEmpty();
            }
            // onMeetingsEnd fires only when this removal empties the map, the counterpart of
            // onMeetingsBegin in createMeetingAndAdd.
            if (nowEmpty) {
                for (IMeetingsSizeChangeListener listener : mSizeListeners) {
                    listener.onMeetingsEnd();
                }
            }
        }

        @Override
        public synchronized Set<String> getIds() {
            // A copy, so callers can iterate without holding the lock.
            return new HashSet<>(mMeetings.keySet());
        }

        @Override
        public synchronized boolean isEmpty() {
            return mMeetings.isEmpty();
        }

        @Override
        public synchronized boolean containsKey(String creatingId) {
            return mMeetings.containsKey(creatingId);
        }

        @Override
        public synchronized List<Meeting> getAllMeetings() {
            return new ArrayList<>(mMeetings.values());
        }

        @Override
        public Meeting getCurrent() {
            List<Meeting> meetings = getAllMeetings();
            // The newest meeting is the last value of the insertion-ordered map; null when empty.
            return meetings.isEmpty() ? null : meetings.get(meetings.size() - 1);
        }

        @Override
        public boolean isCurrentMeetingsEnd() {
            // True when the map is empty or every meeting is Idle; hasMeetingOngoing returns its
            // negation.
            for (Meeting meeting : getAllMeetings()) {
                if (!meeting.isIdle()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean hasMeetingOngoing() {
            return !isCurrentMeetingsEnd();
        }

        @Override
        public boolean hasMeetingRinging() {
            for (Meeting meeting : getAllMeetings()) {
                if (meeting.isRinging()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasMeetingCalling() {
            for (Meeting meeting : getAllMeetings()) {
                if (meeting.isCalling()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasMeetingOnthecall() {
            return getOnthecallMeeting() != null;
        }

        @Override
        public Meeting getOnthecallMeeting() {
            // Returns the first meeting in creation order that is on the call, or null.
            for (Meeting meeting : getAllMeetings()) {
                if (meeting.isOnTheCall()) {
                    return meeting;
                }
            }
            return null;
        }

        @Override
        public void addMeetingsSizeChangeListener(IMeetingsSizeChangeListener listener) {
            // Null and duplicates are ignored; the list is the manager's mSizeListeners.
            if (listener != null && !mSizeListeners.contains(listener)) {
                mSizeListeners.add(listener);
            }
        }

        /**
         * The new meeting is started (Init) before it is returned; it removes itself on Idle.
         */
        @Override
        public Meeting createMeetingAndAdd(MessageArgs args) {
            // Built outside the lock; sendMessage has given args.videoChat a creating id before
            // this call, and the map keys the meeting by getCreatingId().
            Meeting meeting = new Meeting(args.videoChat);
            boolean wasEmpty;
            synchronized (this) {
                // Read in the same locked step as the put, so onMeetingsBegin fires only for the
                // meeting that turned the map from empty to non-empty.
                wasEmpty = mMeetings.isEmpty();
                mMeetings.put(meeting.getCreatingId(), meeting);
            }
            Logger.i(TAG, "[createMeetingAndAdd] createId " + meeting.getCreatingId() + " event " + args.event);
            // Each status change is recorded under the creating id and, when different, the server
            // id too, so getCurrentState answers for either; reaching Idle removes the meeting.
            meeting.addStatusChangedListener((videoChat, node) -> {
                mMeetingInfoRecord.putStatusNode(meeting.getCreatingId(), node);
                if (videoChat != null && !TextUtils.isEmpty(videoChat.getId())
                        && !TextUtils.equals(videoChat.getId(), meeting.getCreatingId())) {
                    mMeetingInfoRecord.putStatusNode(videoChat.getId(), node);
                }
                if (node == StatusNode.Idle) {
                    remove(meeting.getCreatingId());
                }
            });
            // Size listeners run before meeting.start(), so they see the meeting before it enters
            // Init.
            if (wasEmpty) {
                for (IMeetingsSizeChangeListener listener : mSizeListeners) {
                    listener.onMeetingsBegin(meeting);
                }
            }
            meeting.start();
            return meeting;
        }
    }

    /**
     * The states each meeting went through, by creating id or meeting id.
     */
    private static class MeetingInfoRecord implements IMeetingInfoRecord {
        /**
         * Id to every state node in arrival order; nothing in this class removes entries, so a
         * removed meeting still reports Idle.
         */
        private final Map<String, List<StatusNode>> mRecords = new ConcurrentHashMap<>();
        /**
         * Server id to the latest transition as [from, to]; either side is null when its state was
         * null.
         */
        private final Map<String, StatusNode[]> mTransitions = new ConcurrentHashMap<>();

        @Override
        public StatusNode getCurrentState(String id) {
            List<StatusNode> record = mRecords.get(id);
            // The current state is the last node recorded; an unknown id or empty record gives
            // null.
            return record == null || record.isEmpty() ? null : record.get(record.size() - 1);
        }

        @Override
        public StatusNode[] getTransitionState(String id) {
            return mTransitions.get(id);
        }

        @Override
        public void setTransitionState(VideoChat videoChat, IState fromState, IState toState) {
            // A transition without a server id is not recorded.
            if (videoChat == null || videoChat.getId() == null) {
                return;
            }
            mTransitions.put(videoChat.getId(), new StatusNode[]{
                    fromState == null ? null : fromState.getStatusNode(),
                    toState == null ? null : toState.getStatusNode()});
        }

        @Override
        public List<StatusNode> getMeetingRecord(String id) {
            List<StatusNode> record = mRecords.get(id);
            // Returns a copy, empty for an unknown id, so callers cannot change the stored record.
            return record == null ? new ArrayList<>() : new ArrayList<>(record);
        }

        @Override
        public void putStatusNode(VideoChat videoChat, StatusNode node) {
            if (videoChat != null) {
                putStatusNode(videoChat.getId(), node);
            }
        }

        @Override
        public void putStatusNode(String id, StatusNode node) {
            if (id == null || node == null) {
                return;
            }
            List<StatusNode> record = mRecords.get(id);
            // The first node for an id creates its list; the copy-on-write list lets
            // getMeetingRecord copy it while a node is being added.
            if (record == null) {
                record = new CopyOnWriteArrayList<>();
                mRecords.put(id, record);
            }
            record.add(node);
        }

        /**
         * True once the meeting of this VideoChat has reached Idle.
         */
        @Override
        public boolean isEndByInteractiveId(VideoChat videoChat) {
            return videoChat != null && getCurrentState(videoChat.getId()) == StatusNode.Idle;
        }

        @Override
        public boolean isEndByInteractiveId(String interactiveId, String status) {
            // True if the record ends at Idle, or if the given status string equals the enum name
            // of Idle, "Idle", even when nothing is recorded.
            return getCurrentState(interactiveId) == StatusNode.Idle
                    || TextUtils.equals(status, StatusNode.Idle.name());
        }

        @Override
        public boolean isEndForSingle(VideoChat videoChat) {
            // Only a CALL-type VideoChat whose recorded state is Idle counts as ended.
            return videoChat != null && videoChat.getType() == VideoChat.Type.CALL && isEndByInteractiveId(videoChat);
        }
    }
}
