/*
 * Delivers the FollowAction arrays produced by getActions and getCurrentState.
 */
package com.ss.android.vc.meeting.module.follow.service;

import com.ss.android.vc.entity.FollowAction;

public interface IFollowActionsCallback {
    public void onGotFollowActions(FollowAction[] actions);
}
