/*
 * Callback pair run when a meeting enters or leaves a status node.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.meeting.framework.statemachine.StatusNode;

public interface IMeetingStateSwitch {
    void enterState(StatusNode node);

    void exitState(StatusNode node);
}
