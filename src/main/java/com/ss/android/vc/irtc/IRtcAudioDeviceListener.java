/*
 * Notified when audio playout or recording starts and stops.
 */
package com.ss.android.vc.irtc;

public interface IRtcAudioDeviceListener {
    void onAudioDevicePlayoutStart();

    void onAudioDevicePlayoutStop();

    void onAudioDeviceRecordStart();

    void onAudioDeviceRecordStop();
}
