/*
 * Keeps the meeting id passed to the constructor and looks up the Meeting through MeetingManager
 * only when create() runs. Before create() and after destroy(), getMeeting returns null.
 * getFollowControl takes the follow control from the current meeting.
 */
package com.ss.android.vc.meeting.module.follow.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;

public class FollowOperationModel implements IFollowOperationContract.IModel {

    private static final String TAG = "FollowOperationModel";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mMeetingId;
    private Meeting mMeeting;

    public FollowOperationModel(String meetingId){
        mMeetingId = meetingId;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29117).isSupported) {
            return;
        }
            // The lookup happens on each create call, not at construction, so the result reflects
            // the manager's state at that moment.
            mMeeting = MeetingManager.getInstance().getMeeting(mMeetingId);
    }

    @Override
    public Meeting getMeeting() {
        return mMeeting;
    }

    @Override
    public FollowControl getFollowControl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29118);
        if (result.isSupported) {
            return (FollowControl) result.result;
        }
        // Null is returned before create, after destroy, or when the manager had no meeting for
        // the id.
        if (getMeeting() != null){
            return getMeeting().getFollowControl();
        }
        return null;
    }

    @Override
    public void destroy() {
        mMeeting = null;
    }

}
