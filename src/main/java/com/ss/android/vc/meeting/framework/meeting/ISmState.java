package com.ss.android.vc.meeting.framework.meeting;

/**
 * Queries on the meeting state machine. Each boolean method tests for one particular state.
 */
public interface ISmState {

    /**
     * 状态机的状态 Idle
     */
    boolean isIdleByTransition();

    /**
     * 状态机的状态 OnTheCall
     */
    boolean isOnTheCallByTransition();

    /**
     * 状态机的状态 Calling
     */
    boolean isCallingByTransition();

    /**
     * 状态机的状态 Ringing
     */
    boolean isRingingByTransition();

    /**
     * @return 会议状态机转换的状态
     */
    int getSmStateByTransition();
}
