/*
 * Holds an audio volume report: an array of AudioVolumeInfo entries plus an overall volume, tagged
 * with an event type that starts as VOLUME_TOTAL. The constructor sets userId to "". toString
 * prints the array through Arrays.toString, or an empty string when the array is null.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;

import java.util.Arrays;

public class AudioVolumeReportEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor never touches this field, so VOLUME_SINGLE can only be set by assigning the
     * field directly after construction.
     */
    public EventType eventType = EventType.VOLUME_TOTAL;
    public IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos;
    public int volume;
    public String userId;

    public enum EventType {
        VOLUME_TOTAL,
        VOLUME_SINGLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public AudioVolumeReportEvent(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos, int volume) {
        this.volumeInfos = volumeInfos;
        this.volume = volume;
        this.userId = "";
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41193);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("AudioVolumeReportEvent{eventType='");
        sb.append(this.eventType);
        sb.append('\'');
        sb.append("user='");
        sb.append(this.userId);
        sb.append('\'');
        sb.append("volume='");
        sb.append(this.volume);
        sb.append('\'');
        sb.append(", arrays='");
        IRtcEngineEventHandler.AudioVolumeInfo[] infos = this.volumeInfos;
        // A null array prints as arrays='' rather than null. An array of two entries prints as [a,
        // b], with each entry rendered by its own toString.
        sb.append(infos == null ? "" : Arrays.toString(infos));
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
