/*
 * Holds the state ids 1 to 5 as int constants nested in SmState; StatusNode maps each id to an
 * enum value and back through fromId.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.meeting.framework.meeting.Description;

/**
 * State ids of the meeting state machine.
 */
public class State {

    public interface SmState {
        @Description(desc = "初始化")
        int INIT = 1;
        @Description(desc = "主叫")
        int CALLING = 2;
        @Description(desc = "振铃")
        int RINGING = 3;
        @Description(desc = "通话中")
        int ONTHECALL = 4;
        @Description(desc = "空闲")
        int IDLE = 5;
    }
}
