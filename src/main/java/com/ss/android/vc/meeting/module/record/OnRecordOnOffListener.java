/*
 * Callback that reports whether recording was switched on or off.
 */
package com.ss.android.vc.meeting.module.record;

public interface OnRecordOnOffListener {

    public void onRecordOnOff(boolean isOn);
}
