/*
 * Tracks which room the local user is in and which remote users are present, and turns signaling
 * events into JOIN_IN and LEAVE reports sent to the EventHandler. Channel control events move it
 * between IDLE and IN_ROOM and record the local user id and the room identifiers. Room and user
 * state events are acted on only while IN_ROOM and only when their sessionId matches the stored
 * roomId. All three public entry points hand the work to ThreadPool and return at once, so the
 * fields are read and written only inside those queued tasks.
 */
package com.ss.video.rtc.engine.client;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.report.UserStateChangedReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnUserStateChangedEvent;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 负责调度本地用户和远端用户的状态变化。
 * <p>
 * 1.异步处理不同的事件，避免数据竞争。
 * 2.甄别远端用户的状态变换情况：进入／离开
 */
public class UserManager {
    private static final String TAG = "UserManager";

    public enum State {
        IDLE,
        IN_ROOM
    }

    /**
     * IDLE until a JOIN channel event; reset() returns it to IDLE, after which room and user
     * events are logged and dropped.
     */
    private State state = State.IDLE;
    private String localUserId;
    private String roomId;
    private String roomName;

    /**
     * Users already reported as joined; it also picks up the local user id from room-state member
     * lists, and the leave scan never removes that id.
     */
    private Set<String> remoteUsers = new HashSet<>();
    private EventHandler eventHandler;

    public UserManager(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void onChannelControlEvent(ChannelControlEvent event) {
        ThreadPool.execute(() -> handleChannelControlEvent(event));
    }

    private void handleChannelControlEvent(ChannelControlEvent event) {
        // Any event type other than JOIN is handled as a leave.
        if (event.eventType.equals(ChannelControlEvent.EventType.JOIN)) {
            LogUtil.info(TAG, "Join Channel:" + event);
            // A second JOIN without a leave first clears the old room, so no stale remote users
            // carry over into the new one.
            if(state != State.IDLE) {
                LogUtil.warn(TAG, "UserManager state is not IDLE when join chanel, room:" + roomName);
                reset();
            }
            state = State.IN_ROOM;
            // roomName takes the event's roomId while roomId takes its sessionId; the sessionId is
            // what later events are matched against.
            this.roomName = event.roomId;
            this.localUserId = event.userId;
            this.roomId = event.sessionId;
            remoteUsers.clear();
        } else {
            LogUtil.info(TAG, "Leave Channel:" + event);
            if(state != State.IN_ROOM) {
                LogUtil.warn(TAG, "UserManager state is not IN_ROOM when leave chanel, room:" + roomName);
            }
            reset();
        }
    }

    public void onRoomStateChangedEvent(OnRoomStateChangedEvent event) {
        ThreadPool.execute(() -> {
            if (state != State.IN_ROOM) {
                LogUtil.info(TAG, "recv out of date event:" + event);
                return;
            }
            if (!event.sessionId.equals(roomId)) {
                LogUtil.info(TAG, "recv out of date event:" + event);
                return;
            }

            // Only JOIN_SUCCESS is handled: its clients list is taken as the full current
            // membership and compared with remoteUsers. Example: remoteUsers {A, B} and clients
            // {B, C, local} give JOIN_IN for C and LEAVE for A, leaving {B, C, local}.
            if (event.eventType.equals(OnRoomStateChangedEvent.EventType.JOIN_SUCCESS)) {
                for(String clientUid:event.clients) {
                    if(!remoteUsers.contains(clientUid) && !clientUid.equals(localUserId)) {
                        eventHandler.onUserStateChangedReport(new UserStateChangedReportEvent(
                                UserStateChangedReportEvent.EventType.JOIN_IN,
                                clientUid,
                                roomName,
                                roomId));
                    }
                    // Added even when already present or equal to the local id; the set ignores
                    // duplicates.
                    remoteUsers.add(clientUid);
                }

                //计算离开的用户
                Iterator<String> clientIterator = remoteUsers.iterator();
                while (clientIterator.hasNext()) {
                    String clientUid = clientIterator.next();
                    if(!event.clients.contains(clientUid) && !clientUid.equals(localUserId)) {
                        eventHandler.onUserStateChangedReport(new UserStateChangedReportEvent(
                                UserStateChangedReportEvent.EventType.LEAVE,
                                clientUid,
                                roomName,
                                roomId));
                        // Removing through the iterator keeps the loop valid; removing from the
                        // set directly while iterating would throw
                        // ConcurrentModificationException.
                        clientIterator.remove();
                    }
                }
            }
        });
    }

    /**
     * 入房成功后，其他用户加入／离开调用这个方法。
     */
    public void onUserStateChanged(OnUserStateChangedEvent event) {
        ThreadPool.execute(() -> {
            if (state != State.IN_ROOM) {
                LogUtil.info(TAG, "recv out of date event:" + event);
                return;
            }
            if (!event.sessionId.equals(roomId)) {
                LogUtil.info(TAG, "recv out of date event:" + event);
                return;
            }
            // Events about the local user never produce reports.
            if (event.clientId.equals(localUserId)) {
                return;
            }
            // A connect for a known user or a disconnect for an unknown one is ignored, so
            // repeated signaling gives at most one report per change.
            if (!remoteUsers.contains(event.clientId)) {
                if (event.eventType.equals(OnUserStateChangedEvent.EventType.USER_CONNECT)) {
                    eventHandler.onUserStateChangedReport(new UserStateChangedReportEvent(UserStateChangedReportEvent.EventType.JOIN_IN,
                            event.clientId,
                            roomName,
                            roomId));
                    remoteUsers.add(event.clientId);
                }
            } else {
                if (event.eventType.equals(OnUserStateChangedEvent.EventType.USER_DISCONNECT)) {
                    eventHandler.onUserStateChangedReport(new UserStateChangedReportEvent(UserStateChangedReportEvent.EventType.LEAVE,
                            event.clientId,
                            roomName,
                            roomId));
                    remoteUsers.remove(event.clientId);
                }
            }
        });
    }

    private void reset() {
        state = State.IDLE;
        roomName = null;
        localUserId = null;
        roomId = null;
        remoteUsers.clear();
    }
}
