/*
 * Callback that reports whether subtitles were turned on or off.
 */
package com.ss.android.vc.meeting.module.subtitle;

public interface OnSubtutleOnOffListener {
    void onSubtitleOnOff(boolean isOn);
}
