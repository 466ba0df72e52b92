package com.ss.android.vc.meeting.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.ss.android.vc.common.log.Logger;

/**
 * Plays the short tones of a meeting: someone joined, someone left (others or the local user
 * leaving). A tone plays only when the participant's setting "play meeting tone" is on.
 */
public class MeetingTipTonePlayer {
    private static final String TAG = "MeetingTipTonePlayer";
    private static final int TONE_DURATION_MS = 150;

    private static ToneGenerator sToneGenerator;

    public static synchronized void init() {
        if (sToneGenerator != null) {
            return;
        }
        try {
            sToneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2);
        } catch (RuntimeException e) {
            Logger.e(TAG, "[init] no tone generator: " + e.getMessage());
        }
    }

    public static void playInMeetingTip(boolean fromOthers, boolean enable) {
        play(ToneGenerator.TONE_PROP_ACK, "in", fromOthers, enable);
    }

    public static void playOutMeetingTip(boolean fromOthers, boolean enable) {
        play(ToneGenerator.TONE_PROP_NACK, "out", fromOthers, enable);
    }

    private static synchronized void play(int tone, String which, boolean fromOthers, boolean enable) {
        Logger.i(TAG, "[play] " + which + " fromOthers = " + fromOthers + " enable = " + enable);
        if (!enable) {
            return;
        }
        init();
        if (sToneGenerator != null) {
            sToneGenerator.startTone(tone, TONE_DURATION_MS);
        }
    }
}
