package com.ss.android.vc.meeting.utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that want to know when the local user enters a call (1 for a 1:1 call, 2 for a
 * meeting), e.g. so that a dialog left over from before closes.
 */
public class UserCallStatusMonitor {

    public interface UserOnCallStatusListener {
        void onEnterOnCall(int callType);
    }

    private static final CopyOnWriteArrayList<UserOnCallStatusListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addOnCallStatusListener(UserOnCallStatusListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeOnCallStatusListener(UserOnCallStatusListener listener) {
        sListeners.remove(listener);
    }

    public static void notifyMeetingOnCall(int callType) {
        for (UserOnCallStatusListener listener : sListeners) {
            listener.onEnterOnCall(callType);
        }
    }
}
