/*
 * Receives events from a session opened through IFollowAPI.setup. These are keyboard and title-bar
 * changes, back presses, incoming follow actions with timestamp and user id, the setup result,
 * fragment lifecycle changes keyed by fragmentId, and crashes.
 */
package com.ss.android.vc.meeting.module.follow.service;

import com.ss.android.vc.entity.FollowAction;

public interface IFollowAPICallBack {

    void onKeyboardStateChanged(boolean visibility, String params);

    void onTitleBarStateChanged(float level, String params);

    boolean onBackKeyPressed(String params);

    void onFollow(String timestamp, String uid, FollowAction[] actions, String params);

    void onSetupResult(String code, boolean success, String msg);

    /**
     * Fragment 生命周期回调
     */

    void onFragmentStart(String fragmentId, String params);

    void onFragmentPause(String fragmentId, String params);

    void onFragmentStop(String fragmentId, String params);

    void onFragmentCreate(String fragmentId, String params);

    void onFragmentResume(String fragmentId, String params);

    void onFragmentDestroy(String fragmentId, String params);


    void onFollowCrashed();
}
