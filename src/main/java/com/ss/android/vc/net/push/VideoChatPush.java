/*
 * Singleton that decodes SDK push bytes and fans them out. registerPush binds listeners to
 * PushDispatcher commands. Call status is parsed and handed to VideoChatManager on whichever
 * thread the dispatcher calls. Combined info and extra info are decoded there but delivered on the
 * main thread. Groot cell and channel status pushes reach their registered listeners directly.
 * Listener lists are copy-on-write, so adding or removing one while a push is being delivered does
 * not disturb the running loop. Meeting space info arrives through onPushMeetingSpaceInfo instead
 * of a command.
 */
package com.ss.android.vc.net.push;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus;
import com.ss.android.vc.entity.MeetingSpaceInfo;
import com.ss.android.vc.entity.PushGrootCells;
import com.ss.android.vc.entity.UpdateHistoryCalls;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.UpdateHistoryMeetings;
import com.ss.android.vc.entity.UpdateUpcomingEvents;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.meeting.module.meetingspace.IMeetingSpaceInfoPushListener;
import com.ss.android.vc.meeting.module.meetingspace.MSDataParseUtil;
import com.ss.android.vc.service.VideoChatManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video chat pushes of the SDK: call status, in-meeting info and extra info go to
 * VideoChatManager; list updates go to the screens that listen for them.
 */
public class VideoChatPush {
    private static final String TAG = "VideoChatPush";

    public interface IPushUpdateHistoryCallListener {
        void onPushUpdateHistoryCalls(UpdateHistoryCalls updateHistoryCalls);
    }

    public interface IPushUpdateHistoryMeetingsListener {
        void onPushUpdateHistoryMeetings(UpdateHistoryMeetings updateHistoryMeetings);
    }

    public interface IPushUpdateUpcomingEventsListener {
        void onPushUpdateUpcomingEvents(UpdateUpcomingEvents updateUpcomingEvents);
    }

    public interface IPushGrootCellsListener {
        void onPushGrootCells(PushGrootCells pushGrootCells);
    }

    public interface IPushGrootChannelStatusListener {
        void onPushGrootChannelStatus(PushGrootChannelStatus pushGrootChannelStatus);
    }

    public interface IPushVideoChatCombinedInfoListener {
        void onPushVideoChatCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final VideoChatPush INSTANCE = new VideoChatPush();
    }

    public static VideoChatPush getInstance() {
        return Holder.INSTANCE;
    }

    private final List<IPushUpdateHistoryCallListener> mHistoryCallListeners = new CopyOnWriteArrayList<>();
    private final List<IPushUpdateHistoryMeetingsListener> mHistoryMeetingsListeners = new CopyOnWriteArrayList<>();
    private final List<IPushUpdateUpcomingEventsListener> mUpcomingEventsListeners = new CopyOnWriteArrayList<>();
    private final List<IPushGrootCellsListener> mGrootCellsListeners = new CopyOnWriteArrayList<>();
    /** Channel status listeners by the meeting space they watch. */
    private final Map<String, List<IPushGrootChannelStatusListener>> mChannelStatusListeners = new ConcurrentHashMap<>();
    /**
     * These listeners hear combined info on the main thread, after VideoChatManager.
     */
    private final List<IPushVideoChatCombinedInfoListener> mCombinedInfoListeners = new CopyOnWriteArrayList<>();
    private final List<IMeetingSpaceInfoPushListener> mMeetingSpaceListeners = new CopyOnWriteArrayList<>();
    /**
     * Posts run on the main looper in the order they were posted.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void registerPush() {
        PushDispatcher dispatcher = PushDispatcher.getInstance();
        dispatcher.registerListener(Command.NOTIFY_VIDEO_CHAT, (bytes, requestId, isSigned, isFromPush) -> {
            // A decode or parse failure, or an exception from the manager, is logged and the push
            // is dropped.
            try {
                VideoChatManager.getInstance().onPushStatus(VcContextDeps.getAppContext(),
                        ModelParserVideoChat.parseVideoChatFromPb(VideoChatInfo.ADAPTER.decode(bytes)));
            } catch (Exception e) {
                Logger.e(TAG, "[NOTIFY_VIDEO_CHAT] " + e);
            }
        });
        dispatcher.registerListener(Command.PUSH_VIDEO_CHAT_COMBINED_INFO, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                // Decoding happens on the dispatcher's thread; only delivery is posted.
                VideoChatCombinedInfo combinedInfo = ModelParserVideoChat.parseVideoChatCombinedFromPb(
                        com.ss.android.lark.pb.videoconference.v1.VideoChatCombinedInfo.ADAPTER.decode(bytes));
                // The meeting's controls (record, live stream) answer the in-meeting data with
                // dialogs and views: they hear it on the main thread, in the order it came.
                mMainHandler.post(() -> {
                    try {
                        // The manager is told first, then the listeners in the order they were
                        // added.
                        VideoChatManager.getInstance().onPushMeetingManageInfo(combinedInfo);
                        for (IPushVideoChatCombinedInfoListener listener : mCombinedInfoListeners) {
                            listener.onPushVideoChatCombinedInfo(combinedInfo);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "[PUSH_VIDEO_CHAT_COMBINED_INFO] " + e);
                    }
                });
            } catch (Exception e) {
                Logger.e(TAG, "[PUSH_VIDEO_CHAT_COMBINED_INFO] " + e);
            }
        });
        dispatcher.registerListener(Command.NOTIFY_VIDEO_CHAT_EXTRA, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                // Same split as the combined info: decode here, deliver on the main thread.
                com.ss.android.vc.entity.VideoChatExtraInfo extraInfo = ModelParserVideoChat.parseVideoChatExtraFromPb(
                        com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo.ADAPTER.decode(bytes));
                // As the in-meeting info: the captions reach the meeting's views on the main thread.
                mMainHandler.post(() -> {
                    try {
                        VideoChatManager.getInstance().onPushExtraInfo(VcContextDeps.getAppContext(), extraInfo);
                    } catch (Exception e) {
                        Logger.e(TAG, "[NOTIFY_VIDEO_CHAT_EXTRA] " + e);
                    }
                });
            } catch (Exception e) {
                Logger.e(TAG, "[NOTIFY_VIDEO_CHAT_EXTRA] " + e);
            }
        });
        // One listener serves two commands, so both pushes are parsed the same way and reach the
        // same listeners.
        PushDispatcher.ISdkPushListener grootCells = (bytes, requestId, isSigned, isFromPush) -> {
            try {
                PushGrootCells cells = MSDataParseUtil.parsePushGrootCellsFromPb(
                        com.ss.android.lark.pb.videoconference.v1.PushGrootCells.ADAPTER.decode(bytes));
                // Delivered on the dispatcher's thread, not posted; a throwing listener stops the
                // ones after it.
                for (IPushGrootCellsListener listener : mGrootCellsListeners) {
                    listener.onPushGrootCells(cells);
                }
            } catch (Exception e) {
                Logger.e(TAG, "[PUSH_GROOT_CELLS] " + e);
            }
        };
        dispatcher.registerListener(Command.PUSH_GROOT_CELLS, grootCells);
        dispatcher.registerListener(Command.PUSH_GROOT_CELLS_MEETING_SPACE, grootCells);
        dispatcher.registerListener(Command.PUSH_GROOT_CHANNEL_STATUS, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                // Unlike the other pushes, the decoded protobuf object is handed on as is, without
                // parsing into an entity.
                PushGrootChannelStatus status = PushGrootChannelStatus.ADAPTER.decode(bytes);
                // The push names no channel: every watched meeting space hears it.
                for (List<IPushGrootChannelStatusListener> listeners : mChannelStatusListeners.values()) {
                    // A listener registered under two meeting space ids hears each push twice,
                    // once per list.
                    for (IPushGrootChannelStatusListener listener : listeners) {
                        listener.onPushGrootChannelStatus(status);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "[PUSH_GROOT_CHANNEL_STATUS] " + e);
            }
        });
    }

    /**
     * A meeting space info (read cursor, new items) reaches the meeting space screens.
     */
    public void onPushMeetingSpaceInfo(MeetingSpaceInfo meetingSpaceInfo) {
        // Runs on the caller's thread, with no catch; a throwing listener propagates to the
        // caller.
        for (IMeetingSpaceInfoPushListener listener : mMeetingSpaceListeners) {
            listener.onPushMeetingSpaceInfo(meetingSpaceInfo);
        }
    }

    public void addPushGrootCellsListener(IPushGrootCellsListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !mGrootCellsListeners.contains(listener)) {
            mGrootCellsListeners.add(listener);
        }
    }

    public void removePushGrootCellsListener(IPushGrootCellsListener listener) {
        mGrootCellsListeners.remove(listener);
    }

    /**
     * Listeners are grouped by meeting space id; a null id or null listener is ignored.
     */
    public void addPushGrootChannelStatusListener(String meetingSpaceId, IPushGrootChannelStatusListener listener) {
        if (meetingSpaceId == null || listener == null) {
            return;
        }
        List<IPushGrootChannelStatusListener> listeners = mChannelStatusListeners.get(meetingSpaceId);
        // A meeting space's list is created on its first listener.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            mChannelStatusListeners.put(meetingSpaceId, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener from an unknown id does nothing.
     */
    public void removePushGrootChannelStatusListener(String meetingSpaceId, IPushGrootChannelStatusListener listener) {
        if (meetingSpaceId == null) {
            return;
        }
        List<IPushGrootChannelStatusListener> listeners = mChannelStatusListeners.get(meetingSpaceId);
        if (listeners != null) {
            listeners.remove(listener);
            // Empty lists are dropped, so the map keeps only ids that still have listeners.
            if (listeners.isEmpty()) {
                mChannelStatusListeners.remove(meetingSpaceId);
            }
        }
    }

    public void addPushVideoChatCombinedInfoListener(IPushVideoChatCombinedInfoListener listener) {
        // Null and already-registered listeners are ignored, as in the other add methods.
        if (listener != null && !mCombinedInfoListeners.contains(listener)) {
            mCombinedInfoListeners.add(listener);
        }
    }

    public void removePushVideoChatCombinedInfoListener(IPushVideoChatCombinedInfoListener listener) {
        mCombinedInfoListeners.remove(listener);
    }

    public void addMeetingSpacePushListener(IMeetingSpaceInfoPushListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !mMeetingSpaceListeners.contains(listener)) {
            mMeetingSpaceListeners.add(listener);
        }
    }

    public void removeMeetingSpacePushListener(IMeetingSpaceInfoPushListener listener) {
        // Removing a listener that was never added changes nothing.
        mMeetingSpaceListeners.remove(listener);
    }

    public void addPushUpdateHistoryCallsListener(IPushUpdateHistoryCallListener listener) {
        if (listener != null && !mHistoryCallListeners.contains(listener)) {
            mHistoryCallListeners.add(listener);
        }
    }

    public void removePushUpdateHistoryCallsListener(IPushUpdateHistoryCallListener listener) {
        mHistoryCallListeners.remove(listener);
    }

    public void addPushUpdateHistoryMeetingsListener(IPushUpdateHistoryMeetingsListener listener) {
        if (listener != null && !mHistoryMeetingsListeners.contains(listener)) {
            mHistoryMeetingsListeners.add(listener);
        }
    }

    public void removePushUpdateHistoryMeetingsListener(IPushUpdateHistoryMeetingsListener listener) {
        mHistoryMeetingsListeners.remove(listener);
    }

    public void addPushUpdateUpcomingEventsListener(IPushUpdateUpcomingEventsListener listener) {
        if (listener != null && !mUpcomingEventsListeners.contains(listener)) {
            mUpcomingEventsListeners.add(listener);
        }
    }

    public void removePushUpdateUpcomingEventsListener(IPushUpdateUpcomingEventsListener listener) {
        mUpcomingEventsListeners.remove(listener);
    }
}
