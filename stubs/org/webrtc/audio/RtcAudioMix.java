/*
 * Keeps the mixing file and the effects by sound id as plain state. Mixing needs init() and an
 * existing file. stopAudioMixing, which uninit also runs, reports loopback end to the registered
 * observer if loopback was on, and then mixing end. An effect is made by preload or by the first
 * playEffect with an existing file. Effect end is reported only through stopEffect, which
 * stopAllEffects uses. Calls that return int give 0 on success and -1 when no file or effect
 * applies.
 */
package org.webrtc.audio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  the mixer keeps the mixing file and the effects with their state and volumes;
 * nothing is decoded, so durations are 0 and a file plays until it is stopped. Missing files fail. */
public class RtcAudioMix {
    private static final class Effect {
        final String path;
        boolean playing;
        boolean paused;
        int volume = 100;

        Effect(String path) {
            this.path = path;
        }
    }

    private WebRtcAudioMixObserver observer;
    private boolean initialized;
    private String mixingFile;
    private boolean mixingPaused;
    private boolean loopback;
    private int mixingVolume = 100;
    private int playoutVolume = 100;
    private int publishVolume = 100;
    private int position;
    private int effectsVolume = 100;
    private final Map<Integer, Effect> effects = new HashMap<>();

    public synchronized void init() {
        initialized = true;
    }

    public synchronized void uninit() {
        stopAudioMixing();
        effects.clear();
        initialized = false;
    }

    public synchronized void registerObserver(WebRtcAudioMixObserver observer) {
        this.observer = observer;
    }

    public synchronized void unregisterObserver() {
        this.observer = null;
    }

    private static boolean exists(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (!initialized || !exists(filePath)) {
            return -1;
        }
        mixingFile = filePath;
        mixingPaused = false;
        position = 0;
        this.loopback = loopback;
        if (loopback && observer != null) {
            observer.loopbackStarted();
        }
        return 0;
    }

    public synchronized void stopAudioMixing() {
        if (mixingFile == null) {
            return;
        }
        mixingFile = null;
        if (loopback && observer != null) {
            observer.loopbackFinished();
        }
        loopback = false;
        if (observer != null) {
            observer.mixingFinished();
        }
    }

    public synchronized int pauseAudioMixing() {
        if (mixingFile == null) {
            return -1;
        }
        mixingPaused = true;
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingFile == null) {
            return -1;
        }
        mixingPaused = false;
        return 0;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        playoutVolume = volume;
        publishVolume = volume;
        return 0;
    }

    public synchronized int adjustAudioMixingPlayoutVolume(int volume) {
        playoutVolume = volume;
        return 0;
    }

    public synchronized int adjustAudioMixingPublishVolume(int volume) {
        publishVolume = volume;
        return 0;
    }

    public synchronized int getAudioMixingDuration() {
        return mixingFile == null ? -1 : 0;
    }

    public synchronized int getAudioMixingCurrentPosition() {
        return mixingFile == null ? -1 : position;
    }

    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingFile == null || pos < 0) {
            return -1;
        }
        position = pos;
        return 0;
    }

    public synchronized int playEffect(int soundId, String filePath, boolean loop, int pitch, int gain) {
        Effect effect = effects.get(soundId);
        if (effect == null) {
            if (!exists(filePath)) {
                return -1;
            }
            effect = new Effect(filePath);
            effects.put(soundId, effect);
        }
        effect.playing = true;
        effect.paused = false;
        return 0;
    }

    public synchronized int preloadEffect(int soundId, String filePath) {
        if (!exists(filePath)) {
            return -1;
        }
        effects.put(soundId, new Effect(filePath));
        return 0;
    }

    public synchronized int getEffectVolume(int soundId) {
        Effect effect = effects.get(soundId);
        return effect == null ? -1 : effect.volume;
    }

    public synchronized int setVolumeOfEffect(int soundId, int volume) {
        Effect effect = effects.get(soundId);
        if (effect == null) {
            return -1;
        }
        effect.volume = volume;
        return 0;
    }

    public synchronized void setEffectsVolume(int volume) {
        effectsVolume = volume;
        for (Effect effect : effects.values()) {
            effect.volume = volume;
        }
    }

    public synchronized int unloadEffect(int soundId) {
        return effects.remove(soundId) == null ? -1 : 0;
    }

    public synchronized int stopEffect(int soundId) {
        Effect effect = effects.get(soundId);
        if (effect == null || !effect.playing) {
            return -1;
        }
        effect.playing = false;
        effect.paused = false;
        if (observer != null) {
            observer.effectFinished(soundId);
        }
        return 0;
    }

    public synchronized int pauseEffect(int soundId) {
        Effect effect = effects.get(soundId);
        if (effect == null || !effect.playing) {
            return -1;
        }
        effect.paused = true;
        return 0;
    }

    public synchronized int resumeEffect(int soundId) {
        Effect effect = effects.get(soundId);
        if (effect == null || !effect.playing) {
            return -1;
        }
        effect.paused = false;
        return 0;
    }

    public synchronized void stopAllEffects() {
        for (Integer id : new java.util.ArrayList<>(effects.keySet())) {
            if (effects.get(id).playing) {
                stopEffect(id);
            }
        }
    }

    public synchronized void unloadAllEffects() {
        effects.clear();
    }

    public synchronized void pauseAllEffects() {
        for (Effect effect : effects.values()) {
            if (effect.playing) {
                effect.paused = true;
            }
        }
    }

    public synchronized void resumeAllEffects() {
        for (Effect effect : effects.values()) {
            effect.paused = false;
        }
    }
}
