/*
 * Plays the incoming-call ring through one instance per process, created lazily.
 * startPlayingRingingSound releases any player still held, then prepares the default ringtone
 * synchronously and plays it once. startVibrate runs one pattern that does not repeat.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ss.android.vc.common.log.Logger;

/**
 * The ring of a call that is ringing on this device: the phone's ringtone, played through once,
 * and one vibration pattern. Starting again while it still rings starts it over.
 */
public class VideoChatTonePlayer {
    private static final String TAG = "VideoChatTonePlayer";
    private static final long[] VIBRATE_PATTERN = {0, 800, 600, 800, 600, 800};
    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile VideoChatTonePlayer sInstance;

    private final Context mContext;
    private MediaPlayer mPlayer;

    private VideoChatTonePlayer(Context context) {
        // The application context is kept so the long-lived instance holds no Activity; the passed
        // context is used only when it has no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoChatTonePlayer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoChatTonePlayer.class) {
                if (sInstance == null) {
                    sInstance = new VideoChatTonePlayer(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void startPlayingRingingSound() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // With no default ringtone set on the device, the call stays silent apart from a log line.
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (ringtone == null) {
            Logger.i(TAG, "[startPlayingRingingSound] no ringtone");
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(mContext, ringtone);
            // The completion listener releases the player after its single play, but mPlayer still
            // refers to it until the next start replaces it.
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare() loads the ringtone synchronously on the calling thread before start() is
            // called.
            player.prepare();
            player.start();
            mPlayer = player;
        } catch (Exception e) {
            Logger.e(TAG, "[startPlayingRingingSound] " + e);
        }
    }

    public void startVibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // The pattern waits 0 ms, then gives three 800 ms buzzes separated by 600 ms pauses; the
        // repeat index -1 plays it once.
        vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, -1));
    }
}
