package com.ss.android.vc.net.push;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.UpdateHistoryCalls;
import com.ss.android.vc.entity.UpdateHistoryMeetings;
import com.ss.android.vc.entity.UpdateUpcomingEvents;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.service.VideoChatManager;

import java.util.List;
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

    private static class Holder {
        private static final VideoChatPush INSTANCE = new VideoChatPush();
    }

    public static VideoChatPush getInstance() {
        return Holder.INSTANCE;
    }

    private final List<IPushUpdateHistoryCallListener> mHistoryCallListeners = new CopyOnWriteArrayList<>();
    private final List<IPushUpdateHistoryMeetingsListener> mHistoryMeetingsListeners = new CopyOnWriteArrayList<>();
    private final List<IPushUpdateUpcomingEventsListener> mUpcomingEventsListeners = new CopyOnWriteArrayList<>();

    public void registerPush() {
        PushDispatcher dispatcher = PushDispatcher.getInstance();
        dispatcher.registerListener(Command.NOTIFY_VIDEO_CHAT, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                VideoChatManager.getInstance().onPushStatus(VcContextDeps.getAppContext(),
                        ModelParserVideoChat.parseVideoChatFromPb(VideoChatInfo.ADAPTER.decode(bytes)));
            } catch (Exception e) {
                Logger.e(TAG, "[NOTIFY_VIDEO_CHAT] " + e);
            }
        });
        dispatcher.registerListener(Command.PUSH_VIDEO_CHAT_COMBINED_INFO, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                VideoChatManager.getInstance().onPushMeetingManageInfo(ModelParserVideoChat.parseVideoChatCombinedFromPb(
                        com.ss.android.lark.pb.videoconference.v1.VideoChatCombinedInfo.ADAPTER.decode(bytes)));
            } catch (Exception e) {
                Logger.e(TAG, "[PUSH_VIDEO_CHAT_COMBINED_INFO] " + e);
            }
        });
        dispatcher.registerListener(Command.NOTIFY_VIDEO_CHAT_EXTRA, (bytes, requestId, isSigned, isFromPush) -> {
            try {
                VideoChatManager.getInstance().onPushExtraInfo(VcContextDeps.getAppContext(), ModelParserVideoChat.parseVideoChatExtraFromPb(
                        com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo.ADAPTER.decode(bytes)));
            } catch (Exception e) {
                Logger.e(TAG, "[NOTIFY_VIDEO_CHAT_EXTRA] " + e);
            }
        });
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
