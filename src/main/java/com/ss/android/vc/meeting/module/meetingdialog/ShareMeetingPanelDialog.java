/*
 * Dialog built on MeetingBaseDialog that, as it stands, supplies no content view, ignores
 * orientation changes and clicks, and opts out of both a custom dialog height and edit-text
 * handling.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

public class ShareMeetingPanelDialog extends MeetingBaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareMeetingPanelDialog(Activity context, Meeting mMeeting) {
        super(context, mMeeting);
    }

    @Override
    public View createContentView(Activity activity) {
        return null;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    public boolean enableCustomDialogHeight() {
        return false;
    }

    @Override
    public boolean containEditText() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
