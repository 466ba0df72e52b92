package com.ss.android.vc.meeting.framework.statemachine;

/**
 * One state of the meeting state machine: its id (State.SmState) and the node it stands for.
 */
public interface IState {
    int getId();

    StatusNode getStatusNode();
}
