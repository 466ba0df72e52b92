package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.meeting.framework.meeting.Description;

/**
 * Actions the state machine runs on a transition, for the logs.
 */
public interface SmActions {
    @Description(desc = "进入状态")
    int ACTION_ENTER = 1;
    @Description(desc = "退出状态")
    int ACTION_EXIT = 2;
}
