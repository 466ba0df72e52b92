/*
 * Pauses other apps' media playback while a meeting runs and restores it afterwards, by holding
 * transient audio focus and switching the audio mode. init registers a meetings listener with
 * MeetingManager. Its begin callback requests focus and sets communication mode before telling
 * MeetingAudioManager the call started. Its end callback abandons focus and restores normal mode
 * before reporting the call ended. On newer platforms the focus request object is kept in a static
 * field, so the same object can be handed back when focus is abandoned.
 */
package com.ss.android.vc.meeting.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingsSizeChangeListener;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;

public class MusicUtils {
    private static final String TAG = "MusicUtils";
    /**
     * Set by each muteMusic call on API 26 and above and stays null until a meeting begins;
     * continueMusic needs this exact object to abandon focus.
     */
    private static AudioFocusRequest mAudioFocusRequest;

    /**
     * Must run before a meeting begins, or that meeting's begin and end callbacks never reach
     * muteMusic and continueMusic.
     */
    public static void init() {
        MeetingManager.getInstance().addMeetingsSizeChangeListener(meetingsSizeChangeListener);
    }

    private static IMeetingsSizeChangeListener meetingsSizeChangeListener = new IMeetingsSizeChangeListener() {
        @Override
        public void onMeetingsBegin(Meeting meeting) {
            Logger.i(TAG, "[onMeetingsBegin] muteMusic");
            muteMusic();
            MeetingAudioManager.getInstance().onBeginCall(meeting.isVoiceCall());
        }

        @Override
        public void onMeetingsEnd() {
            Logger.i(TAG, "[onMeetingsEnd] continueMusic");
            continueMusic();
            MeetingAudioManager.getInstance().onEndCall();
        }
    };

    /**
     * 暂停音乐
     */
    private static void muteMusic() {
        AudioManager am = (AudioManager) VcContextDeps.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // API 26 and above use the AudioFocusRequest form, older versions the listener form;
            // continueMusic must abandon focus through the matching form for the same branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Delayed gain is accepted, so the system may grant focus later and report it to
                // listener as AUDIOFOCUS_GAIN rather than granting it now.
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(listener)
                        .build();
                am.requestAudioFocus(mAudioFocusRequest);
            } else {
                am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // Communication mode is set even when the focus request is not granted, and
            // continueMusic sets it back to normal.
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * 恢复音乐
     */
    private static void continueMusic() {
        AudioManager am = (AudioManager) VcContextDeps.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Null when no meeting has begun on this branch, so there is no request to
                // abandon.
                if (mAudioFocusRequest != null) {
                    am.abandonAudioFocusRequest(mAudioFocusRequest);
                }
            } else {
                am.abandonAudioFocus(listener);
            }
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Shared by both API branches. Regaining full or transient focus resets in-ear monitoring;
     * both kinds of loss are only logged.
     */
    private static AudioManager.OnAudioFocusChangeListener listener = (focusChange) -> {
        Logger.i(TAG, "onAudioFocusChange: focusChange = " + focusChange);
        // 重新获得音频焦点时重置耳返
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.i(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS");
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                Logger.i(TAG, "onAudioFocusChange: resetInEarMonitoring");
                MeetingAudioManager.getInstance().resetInEarMonitoring();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Logger.i(TAG, "onAudioFocusChange: resetInEarMonitoring");
                MeetingAudioManager.getInstance().resetInEarMonitoring();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.i(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            default:
                Logger.i(TAG, "onAudioFocusChange: default = " + focusChange);
                break;
        }
    };

}
