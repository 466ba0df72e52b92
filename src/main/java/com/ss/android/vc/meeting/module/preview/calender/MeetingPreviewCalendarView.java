/*
 * Calendar variant of the shared preview page: it adds a confirmation before joining while the
 * user is already in a call and replaces the join failure message with one generic toast.
 */
package com.ss.android.vc.meeting.module.preview.calender;

import android.app.AlertDialog;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseView;
import com.ss.android.vc.meeting.module.preview.ViewDependency;

/**
 * Join page of a calendar event's meeting: the event's topic and, when the user is in another
 * call, the confirmation to leave it and join.
 */
public class MeetingPreviewCalendarView extends MeetingPreviewBaseView<IVCPreviewCalendarContract.IView.Delegate>
        implements IVCPreviewCalendarContract.IView {

    private static final String TAG = "MeetingPreviewCalendarView";

    MeetingPreviewCalendarView(BaseActivity activity, ViewDependency viewDependency) {
        super(activity, viewDependency);
    }

    @Override
    public void showBusyConfirmDialog() {
        // Loading ends before the dialog opens, so if the user cancels, the join button works
        // again.
        endLoading();
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.View_G_CurrentlyInCall)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mViewDelegate.onBusyConfirm())
                .show();
    }

    @Override
    public void showJoinMeetingFailToast(JoinCalendarGroupMeetingResponse response) {
        // Logs the whole response, then shows the generic failure toast whatever type the response
        // has.
        Logger.i(TAG, "[showJoinMeetingFailToast] " + response);
        LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
    }
}
