/*
 * Wires the meeting file search MVP parts together. The constructor passes the given view and a
 * new MeetingFileSearchModel to setup(), then gives the view a MeetingFileSearchViewDelegate built
 * on this presenter. The presenter also stores the activity, meeting and meeting space id that
 * callers set, with getters to read them back. It exposes the view and model to package classes
 * through getPresenterView() and getPresenterModel().
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.mvp.BaseSimplePresenter;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public class MeetingFileSearchPresenter extends BaseSimplePresenter<IMeetingFileSearchContract.IModel, IMeetingFileSearchContract.IView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MeetingFileSearchPresenter";

    private Activity mActivity;

    private Meeting mMeeting;

    private String mMeetingSpaceId;

    MeetingFileSearchPresenter(MeetingFileSearchView view) {
        setup(view, new MeetingFileSearchModel());
        view.setViewDelegate(new MeetingFileSearchViewDelegate(this));
    }

    /**
     * Package-visible access to the view kept by the base presenter, unless PatchProxy returns a
     * proxied result first.
     */
    IMeetingFileSearchContract.IView getPresenterView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29733);
        if (proxyResult.isSupported) {
            return (IMeetingFileSearchContract.IView) proxyResult.result;
        }
        return getView();
    }

    IMeetingFileSearchContract.IModel getPresenterModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29734);
        if (proxyResult.isSupported) {
            return (IMeetingFileSearchContract.IModel) proxyResult.result;
        }
        return getModel();
    }

    /**
     * The activity, meeting and space id stay null until their setters run; the constructor does
     * not set them.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setMeetingSpaceId(String meetingSpaceId) {
        mMeetingSpaceId = meetingSpaceId;
    }

    public String getMeetingSpaceId() {
        return mMeetingSpaceId;
    }

    public void setMeeting(Meeting meeting) {
        mMeeting = meeting;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }
}
