/*
 * Keeps one process-wide audio route, made of a route type and a loudspeaker flag, and moves it
 * when a call begins or ends, when the speaker button is pressed and when a route is picked in the
 * dialog. Each entry point saves the old type and flag, sets the new ones, and calls applyRoute to
 * push them to AudioManager. It then calls notifyStateChanged, which compares old with new to
 * choose between the changed and unchanged callbacks. detectType picks the route from what is
 * connected: a Bluetooth headset first, then wired headphones. onEndCall resets the state without
 * telling listeners.
 */
package com.ss.android.vc.meeting.module.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.log.LoggerMark;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio route of the call: the earpiece (Default), wired headphones or a Bluetooth headset,
 * each with the loudspeaker on or off. The route in use goes to the device's AudioManager when
 * needUpdateRtcSpeaker() says so; listeners hear every change.
 */
public class MeetingAudioManager {
    private static final String TAG = LoggerMark.MARK_AUDIO_MANAGER;

    public enum AudioType {
        Default, HeadPhone, Bluetooth
    }

    /**
     * Told which route the user picked in the audio dialog.
     */
    public interface AudioSettingListener {
        void onSetEarpiece();

        void onSetOutSpeaker(AudioType audioType);

        void onSetBluetooth();

        void onSetHeadPhone();
    }

    /**
     * Told after the route moved (or was asked to move and stayed), with the route before.
     */
    public interface AudioStateChangedListener {
        void onAudioStateChanged(AudioType lastType, boolean lastOutSpeaker, boolean needTrack);

        void onAudioStateUnchanged(AudioType lastType, boolean lastOutSpeaker, boolean needTrack);
    }

    private static volatile MeetingAudioManager sInstance;

    /**
     * Copy-on-write lists let a listener add or remove listeners while a notification loop runs,
     * because each loop iterates over a snapshot.
     */
    private final List<AudioSettingListener> mSettingListeners = new CopyOnWriteArrayList<>();
    private final List<AudioStateChangedListener> mStateListeners = new CopyOnWriteArrayList<>();

    private AudioType mType = AudioType.Default;
    /**
     * Independent of mType: with the loudspeaker on, applyRoute routes to the speaker whatever the
     * type is.
     */
    private boolean mIsOutSpeaker = false;
    /**
     * Set only by detectType when a Bluetooth headset is connected, and cleared by onEndCall;
     * showHint falls back to a generic Bluetooth label when it is null or empty.
     */
    private String mBluetoothName;

    public static MeetingAudioManager getInstance() {
        // Double-checked locking: the unlocked check skips the monitor once the instance exists,
        // and the volatile field makes a fully built instance visible to other threads.
        if (sInstance == null) {
            synchronized (MeetingAudioManager.class) {
                if (sInstance == null) {
                    sInstance = new MeetingAudioManager();
                }
            }
        }
        return sInstance;
    }

    public AudioType getType() {
        return mType;
    }

    public boolean getIsOutSpeaker() {
        return mIsOutSpeaker;
    }

    /**
     * "speaker" whenever the loudspeaker is on, else the name of the route.
     */
    public static String getAudioTypeName(AudioType type, boolean isOutSpeaker) {
        if (isOutSpeaker) {
            return "speaker";
        }
        if (type == AudioType.HeadPhone) {
            return "headphone";
        }
        if (type == AudioType.Bluetooth) {
            return "bluetooth";
        }
        return "receiver";
    }

    public void addAudioSettingListener(AudioSettingListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // event.
        if (listener != null && !mSettingListeners.contains(listener)) {
            mSettingListeners.add(listener);
        }
    }

    public void removeAudioSettingListener(AudioSettingListener listener) {
        mSettingListeners.remove(listener);
    }

    public void addAudioStateChangedListener(AudioStateChangedListener listener) {
        if (listener != null && !mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
    }

    public void removeAudioStateChangedListener(AudioStateChangedListener listener) {
        mStateListeners.remove(listener);
    }

    /**
     * Subclasses that only show the route (preview) keep it away from the device.
     */
    public boolean needUpdateRtcSpeaker() {
        return true;
    }

    public void showHint(boolean isOutSpeaker, AudioType type, String bluetoothName) {
        // The loudspeaker hint wins over the route, e.g. Bluetooth with the speaker on shows the
        // speaker-on toast and not the device name.
        if (isOutSpeaker) {
            VCToastUtils.showInMeetingToast(R.string.View_VM_SpeakerOn);
            return;
        }
        switch (type) {
            case HeadPhone:
                VCToastUtils.showInMeetingToast(R.string.View_G_Headphones);
                break;
            case Bluetooth:
                if (bluetoothName == null || bluetoothName.isEmpty()) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_Bluetooth);
                } else {
                    VCToastUtils.showInMeetingToast(bluetoothName);
                }
                break;
            default:
                VCToastUtils.showInMeetingToast(R.string.View_VM_SpeakerOff);
                break;
        }
    }

    /**
     * A call starts on the headset when one is connected, else a video call on the loudspeaker and
     * a voice call on the earpiece.
     */
    public void onBeginCall(boolean isVoiceCall) {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        // Example: a video call with wired headphones in gives HeadPhone with the speaker off, and
        // a video call with nothing connected gives Default with the speaker on. needTrack is
        // false because the user did not choose this route.
        mType = detectType();
        mIsOutSpeaker = mType == AudioType.Default && !isVoiceCall;
        Logger.i(TAG, "[onBeginCall] type = " + mType + ", outSpeaker = " + mIsOutSpeaker);
        applyRoute();
        notifyStateChanged(lastType, lastOutSpeaker, false);
    }

    public void onEndCall() {
        Logger.i(TAG, "[onEndCall]");
        AudioManager am = getAudioManager();
        // Only the device calls are skipped when the route must stay off the device; the fields
        // below are reset in every case.
        if (am != null && needUpdateRtcSpeaker()) {
            am.setSpeakerphoneOn(false);
            if (am.isBluetoothScoOn()) {
                am.stopBluetoothSco();
                am.setBluetoothScoOn(false);
            }
        }
        mType = AudioType.Default;
        mIsOutSpeaker = false;
        mBluetoothName = null;
    }

    /**
     * The audio mode was set again from outside; put the current route back on the device.
     */
    public void resetInEarMonitoring() {
        // Re-applies the stored type and flag without detecting again and without notifying
        // listeners.
        applyRoute();
    }

    /**
     * The speaker button of the call page: loudspeaker on or off over the current route.
     */
    public void switchAudio() {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        // The type is detected again, so a headset connected since the last change is picked up
        // before the speaker flag flips. Example: Bluetooth with the speaker off becomes Bluetooth
        // with the speaker on, and applyRoute then stops SCO.
        mType = detectType();
        mIsOutSpeaker = !lastOutSpeaker;
        applyRoute();
        showHint(mIsOutSpeaker, mType, mBluetoothName);
        notifyStateChanged(lastType, lastOutSpeaker, true);
    }

    public void clickSpeakerOut() {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        // The type is left as it was, not detected again, and setting listeners receive that
        // current type.
        mIsOutSpeaker = true;
        applyRoute();
        for (AudioSettingListener listener : mSettingListeners) {
            listener.onSetOutSpeaker(mType);
        }
        notifyStateChanged(lastType, lastOutSpeaker, true);
    }

    public void clickEarpiece() {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        // The click methods set the type without checking that such a device is connected.
        mType = AudioType.Default;
        mIsOutSpeaker = false;
        applyRoute();
        for (AudioSettingListener listener : mSettingListeners) {
            listener.onSetEarpiece();
        }
        notifyStateChanged(lastType, lastOutSpeaker, true);
    }

    public void clickHeadPhone() {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        mType = AudioType.HeadPhone;
        mIsOutSpeaker = false;
        applyRoute();
        for (AudioSettingListener listener : mSettingListeners) {
            listener.onSetHeadPhone();
        }
        notifyStateChanged(lastType, lastOutSpeaker, true);
    }

    public void clickBluetooth() {
        AudioType lastType = mType;
        boolean lastOutSpeaker = mIsOutSpeaker;
        mType = AudioType.Bluetooth;
        mIsOutSpeaker = false;
        applyRoute();
        for (AudioSettingListener listener : mSettingListeners) {
            listener.onSetBluetooth();
        }
        notifyStateChanged(lastType, lastOutSpeaker, true);
    }

    private void notifyStateChanged(AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
        // Either field differing counts as a change. Example: clickEarpiece while already on
        // Default with the speaker off calls onAudioStateUnchanged on every listener.
        boolean changed = lastType != mType || lastOutSpeaker != mIsOutSpeaker;
        for (AudioStateChangedListener listener : mStateListeners) {
            if (changed) {
                listener.onAudioStateChanged(lastType, lastOutSpeaker, needTrack);
            } else {
                listener.onAudioStateUnchanged(lastType, lastOutSpeaker, needTrack);
            }
        }
    }

    private void applyRoute() {
        if (!needUpdateRtcSpeaker()) {
            return;
        }
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }
        // The speakerphone is set first. SCO runs only for Bluetooth with the speaker off; every
        // other combination stops SCO if it is on, so audio leaves the headset.
        am.setSpeakerphoneOn(mIsOutSpeaker);
        if (mType == AudioType.Bluetooth && !mIsOutSpeaker) {
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        } else if (am.isBluetoothScoOn()) {
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
    }

    private AudioType detectType() {
        AudioManager am = getAudioManager();
        if (am == null) {
            // Without an AudioManager the current type is kept rather than dropping back to
            // Default.
            return mType;
        }
        BluetoothAdapter adapter = null;
        try {
            adapter = BluetoothAdapter.getDefaultAdapter();
        } catch (SecurityException ignored) {
        }
        try {
            if (adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                mBluetoothName = null;
                // Only the name of the first bonded device the adapter returns is kept.
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    mBluetoothName = device.getName();
                    break;
                }
                return AudioType.Bluetooth;
            }
        } catch (SecurityException e) {
            // Without Bluetooth permission the headset is treated as absent and detection
            // continues with the wired check.
            Logger.w(TAG, "[detectType] no bluetooth permission");
        }
        if (am.isWiredHeadsetOn()) {
            return AudioType.HeadPhone;
        }
        return AudioType.Default;
    }

    private AudioManager getAudioManager() {
        Context context = VcContextDeps.getAppContext();
        // Null when there is no app context; every caller then skips the device.
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
