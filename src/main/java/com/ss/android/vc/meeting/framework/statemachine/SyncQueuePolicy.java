package com.ss.android.vc.meeting.framework.statemachine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Holds a state machine's messages while something it waits for is still going on (a page being
 * torn down): messages that arrive meanwhile are kept, in order, and handed back once every
 * started sync is done.
 */
public class SyncQueuePolicy {

    /**
     * What the state machine can wait for.
     */
    public enum SyncAction {
        /** The 1:1 call page is being closed. */
        UiDestroy
    }

    private final Set<SyncAction> mPending = EnumSet.noneOf(SyncAction.class);
    private final List<MessageArgs> mHeld = new ArrayList<>();

    public synchronized void start(SyncAction action) {
        mPending.add(action);
    }

    /**
     * Ends one sync. The held messages come back (and are forgotten here) when no sync is left;
     * else the list is empty.
     */
    public synchronized List<MessageArgs> done(SyncAction action) {
        mPending.remove(action);
        if (!mPending.isEmpty() || mHeld.isEmpty()) {
            return new ArrayList<>();
        }
        List<MessageArgs> released = new ArrayList<>(mHeld);
        mHeld.clear();
        return released;
    }

    /**
     * Keeps the message when a sync is going on; false when it may be handled now.
     */
    public synchronized boolean hold(MessageArgs messageArgs) {
        if (mPending.isEmpty()) {
            return false;
        }
        mHeld.add(messageArgs);
        return true;
    }
}
