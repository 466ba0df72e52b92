/*
 * Lists the operations that FollowService forwards to once an implementation is set. These cover
 * setup and teardown, recording and replaying FollowAction arrays, frozen mode, and queries for
 * actions and state that answer through IFollowActionsCallback.
 */
package com.ss.android.vc.meeting.module.follow.service;

import com.ss.android.vc.entity.FollowAction;

public interface IFollowAPI {
    void reset();

    void destroyAll();

    void destroy(String url);

    /**
     * @param freeze true 冻结; false 解冻
     */
    void enableFrozenMode(boolean freeze);

    String setup(String url, String[] scenes, IFollowAPICallBack callBack);

    void startRecord();

    void stopRecord();

    void startReply();

    void stopReply();

    void replayActions(FollowAction[] actions);

    void refresh();

    void getActions(IFollowActionsCallback callback);

    void getCurrentState(IFollowActionsCallback callback);
}
