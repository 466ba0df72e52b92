package com.ss.android.vc.meeting.framework.statemachine;

/**
 * The states of a meeting's state machine, with the ids the code checks: 1 init, 2 calling,
 * 3 ringing, 4 on the call, 5 idle.
 */
public enum StatusNode {
    Init(State.SmState.INIT),
    Calling(State.SmState.CALLING),
    Ringing(State.SmState.RINGING),
    OnTheCall(State.SmState.ONTHECALL),
    Idle(State.SmState.IDLE);

    private final int id;

    StatusNode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static StatusNode fromId(int id) {
        for (StatusNode node : values()) {
            if (node.id == id) {
                return node;
            }
        }
        return null;
    }
}
