package com.ss.android.vc.irtc;

/**
 * The volume of one speaker as the RTC engine reports it in onAudioVolumeIndication.
 */
public class RtcAudioVolumeInfo {
    public String uid;
    public int volume;

    public RtcAudioVolumeInfo() {
    }

    public RtcAudioVolumeInfo(String uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "RtcAudioVolumeInfo{uid=" + uid + ", volume=" + volume + "}";
    }
}
