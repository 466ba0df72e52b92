/*
 * Contract for recording each meeting's status history as StatusNode entries, keyed by id or
 * interactive id, and for checking whether a meeting has ended.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.statemachine.IState;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;

import java.util.List;

public interface IMeetingInfoRecord {

    StatusNode getCurrentState(String id);

    StatusNode[] getTransitionState(String id);

    void setTransitionState(VideoChat videoChat, IState fromState, IState toState);

    List<StatusNode> getMeetingRecord(String id);

    void putStatusNode(VideoChat videoChat, StatusNode node);

    void putStatusNode(String interactiveId, StatusNode node);

    boolean isEndByInteractiveId(VideoChat videoChat);

    /**
     * This overload takes the interactive id and the status as separate strings instead of reading
     * them from a VideoChat.
     */
    boolean isEndByInteractiveId(String interactiveId, String status);

    boolean isEndForSingle(VideoChat videoChat);
}
