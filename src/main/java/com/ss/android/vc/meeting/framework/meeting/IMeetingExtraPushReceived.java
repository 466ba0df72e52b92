/*
 * Callback for a ringing push; it takes no arguments, so handlers get their context elsewhere.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IMeetingExtraPushReceived {
    void onPushRingingReceived();
}
