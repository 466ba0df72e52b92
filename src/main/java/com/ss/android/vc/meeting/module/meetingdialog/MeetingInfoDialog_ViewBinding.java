/*
 * Binds MeetingInfoDialog's four annotated fields to views in the inflated layout by resource id,
 * and clears them again on unbind.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.vc.R;

public class MeetingInfoDialog_ViewBinding implements Unbinder {
    private MeetingInfoDialog target;

    @UiThread
    public MeetingInfoDialog_ViewBinding(MeetingInfoDialog target, View source) {
        this.target = target;

        // These are required lookups: a missing id, or a view of another class for the typed ones,
        // makes ButterKnife throw instead of leaving the field null.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.meeting_info_dialog_title, "field 'titleView'", TextView.class);
        target.meetingIdView = Utils.findRequiredViewAsType(source, R.id.meeting_info_dialog_meetingid, "field 'meetingIdView'", TextView.class);
        target.copyView = Utils.findRequiredView(source, R.id.meeting_info_dialog_copyid, "field 'copyView'");
        target.idLabelView = Utils.findRequiredView(source, R.id.meeting_info_dialog_id_label, "field 'idLabelView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingInfoDialog target = this.target;
        // A second unbind fails because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the view tree.
        target.titleView = null;
        target.meetingIdView = null;
        target.copyView = null;
        target.idLabelView = null;
    }
}
