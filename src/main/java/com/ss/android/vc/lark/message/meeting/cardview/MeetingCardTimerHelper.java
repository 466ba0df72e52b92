package com.ss.android.vc.lark.message.meeting.cardview;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ticks the cards of meetings going on: once a second each registered card shows how long its
 * meeting has lasted. A card leaves when it is recycled, bound to an ended meeting, or gone.
 */
public class MeetingCardTimerHelper {
    private static final long TICK_MS = 1000L;
    private static final MeetingCardTimerHelper INSTANCE = new MeetingCardTimerHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** card -> start time of its meeting (ms) */
    private final Map<WeakReference<VideoMeetingMessageViewHolder>, Long> cards = new LinkedHashMap<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (WeakReference<VideoMeetingMessageViewHolder> reference : new ArrayList<>(cards.keySet())) {
                VideoMeetingMessageViewHolder holder = reference.get();
                if (holder == null) {
                    cards.remove(reference);
                } else {
                    CardViewHolderHelper.getInstance().showOngoing(holder, now - cards.get(reference));
                }
            }
            if (!cards.isEmpty()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static MeetingCardTimerHelper getInstance() {
        return INSTANCE;
    }

    public void registerViewHolder(WeakReference<VideoMeetingMessageViewHolder> reference, long startTime) {
        boolean idle = cards.isEmpty();
        cards.put(reference, startTime);
        if (idle) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void unregisterViewHolder(WeakReference<VideoMeetingMessageViewHolder> reference) {
        cards.remove(reference);
        if (cards.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }
}
