/*
 * Busy-ring control that adds nothing to BaseControl. It only passes its Meeting to the base
 * constructor.
 */
package com.ss.android.vc.meeting.module.busyring;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseControl;

public class BusyRingControl extends BaseControl {
    public BusyRingControl(Meeting meeting) {
        super(meeting);
    }
}
