/*
 * Bundles the display-mode, meeting-info, upgrade and state listener contracts, and adds callbacks
 * for a wake-up and for the app returning to the foreground.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import com.ss.android.vc.meeting.framework.meeting.IMeetingDisplayModeChange;
import com.ss.android.vc.meeting.framework.meeting.IMeetingInfoUpdate;
import com.ss.android.vc.meeting.framework.meeting.IMeetingUpgrade;
import com.ss.android.vc.meeting.framework.meeting.IStateListener;

public interface IFloatWindowPresentListener extends IMeetingDisplayModeChange, IMeetingInfoUpdate, IMeetingUpgrade, IStateListener {
    void onWakeUp();

    void onAppForeground();
}
