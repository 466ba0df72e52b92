/*
 * Declares no methods of its own; it bundles the display-mode, meeting-info, upgrade and state
 * listener contracts into one type for floating-window control.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import com.ss.android.vc.meeting.framework.meeting.IMeetingDisplayModeChange;
import com.ss.android.vc.meeting.framework.meeting.IMeetingInfoUpdate;
import com.ss.android.vc.meeting.framework.meeting.IMeetingUpgrade;
import com.ss.android.vc.meeting.framework.meeting.IStateListener;

public interface IFloatWindowControlListener extends IMeetingDisplayModeChange, IMeetingInfoUpdate,
        IMeetingUpgrade, IStateListener {

}
