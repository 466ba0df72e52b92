/*
 * Wires the dialog's eighteen annotated view fields to views in an inflated layout, and clears
 * them again. The constructor looks up each id in the given root view and stores the result on the
 * target, cast to the field's type where that type is narrower than View. unbind nulls the same
 * fields and forgets the target, so a second unbind throws. The web editor and other unannotated
 * fields are never touched here.
 */
package com.ss.android.vc.meeting.module.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;

public class CalendarInfoDialog_ViewBinding implements Unbinder {
    /**
     * Hook checked at the start of unbind; when the proxy reports the call as supported, unbind
     * returns before clearing anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CalendarInfoDialog target;

    @UiThread
    public CalendarInfoDialog_ViewBinding(CalendarInfoDialog target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'titleTextView'", TextView.class);
        target.timeAreaLayout = Utils.findRequiredViewAsType(source, R.id.calendar_time_area, "field 'timeAreaLayout'", LinearLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.calendar_time_text, "field 'timeTextView'", TimeShowTextView.class);
        target.roomAreaLayout = Utils.findRequiredViewAsType(source, R.id.calendar_room_area, "field 'roomAreaLayout'", LinearLayout.class);
        target.roomTextView = Utils.findRequiredViewAsType(source, R.id.calendar_room_text, "field 'roomTextView'", TextView.class);
        target.locationAreaLayout = Utils.findRequiredViewAsType(source, R.id.calendar_location_area, "field 'locationAreaLayout'", LinearLayout.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.calendar_location_text, "field 'locationTextView'", TextView.class);
        target.descriptionAreaLayout = Utils.findRequiredViewAsType(source, R.id.calendar_description_area, "field 'descriptionAreaLayout'", LinearLayout.class);
        target.descriptionImageIcon = Utils.findRequiredViewAsType(source, R.id.calendar_description_icon, "field 'descriptionImageIcon'", ImageView.class);
        target.descriptionFrameLayout = Utils.findRequiredViewAsType(source, R.id.calendar_description_fl, "field 'descriptionFrameLayout'", FrameLayout.class);
        target.enterGroupButton = Utils.findRequiredViewAsType(source, R.id.calendar_enter_group, "field 'enterGroupButton'", LinearLayout.class);
        target.enterGroupTextView = Utils.findRequiredViewAsType(source, R.id.calendar_enter_group_text, "field 'enterGroupTextView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.calendar_content_scroll, "field 'scrollView'", CalendarScrollView.class);
        // The two covers, the copy button and the id label are declared as plain View, so they use
        // the untyped lookup.
        target.descriptionCover1 = Utils.findRequiredView(source, R.id.description_cover1, "field 'descriptionCover1'");
        target.descriptionCover2 = Utils.findRequiredView(source, R.id.description_cover2, "field 'descriptionCover2'");
        target.meetingIdView = Utils.findRequiredViewAsType(source, R.id.calendar_dialog_meetingid, "field 'meetingIdView'", TextView.class);
        target.copyIdView = Utils.findRequiredView(source, R.id.calendar_dialog_copyid, "field 'copyIdView'");
        target.meetingIdLabel = Utils.findRequiredView(source, R.id.calendar_dialog_id_label, "field 'meetingIdLabel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28692).isSupported) {
            return;
        }
        CalendarInfoDialog target = this.target;
        // A null target means the bindings were already cleared, so unbind throws instead of
        // clearing them twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the dialog.
        this.target = null;

        target.titleTextView = null;
        target.timeAreaLayout = null;
        target.timeTextView = null;
        target.roomAreaLayout = null;
        target.roomTextView = null;
        target.locationAreaLayout = null;
        target.locationTextView = null;
        target.descriptionAreaLayout = null;
        target.descriptionImageIcon = null;
        target.descriptionFrameLayout = null;
        target.enterGroupButton = null;
        target.enterGroupTextView = null;
        target.scrollView = null;
        target.descriptionCover1 = null;
        target.descriptionCover2 = null;
        target.meetingIdView = null;
        target.copyIdView = null;
        target.meetingIdLabel = null;
    }
}
