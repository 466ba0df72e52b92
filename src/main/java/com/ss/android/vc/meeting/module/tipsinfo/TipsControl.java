package com.ss.android.vc.meeting.module.tipsinfo;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;
import com.ss.android.vc.meeting.module.follow.tips.FollowTipInfoMonitor;

/**
 * The tip window of a meeting (the message the server attaches to the call, shown over the
 * screen while on the call): the tip monitor listens and shows the tip from the start of the
 * call and is shut down when the meeting ends.
 */
public class TipsControl extends BaseControl {
    private static final String TAG = "TipsControl";

    public TipsControl(Meeting meeting) {
        super(meeting);
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        if (to == State.SmState.ONTHECALL && from != State.SmState.ONTHECALL) {
            Logger.i(TAG, "[onTransform] on the call, show tips");
            FollowTipInfoMonitor.INSTANCE.registerReceiver(getMeeting());
            FollowTipInfoMonitor.INSTANCE.showTips();
        } else if (to == State.SmState.IDLE) {
            Logger.i(TAG, "[onTransform] idle, dismiss tips");
            FollowTipInfoMonitor.INSTANCE.unregisterReceiver();
            FollowTipInfoMonitor.INSTANCE.shutDownTips();
        }
    }
}
