/*
 * Binds the four annotated view fields of a MeetingCardAttendeeView to views found under a source
 * view, and clears them again on unbind. The constructor fills the fields and keeps the target,
 * while unbind nulls both the target and the fields, so a second unbind throws.
 */
package com.ss.android.vc.lark.card.attendee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.vc.R;

public class MeetingCardAttendeeView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MeetingCardAttendeeView target;

    @UiThread
    public MeetingCardAttendeeView_ViewBinding(MeetingCardAttendeeView target, View source) {
        this.target = target;
        // Each lookup is required, so a missing id or a view of the wrong class makes the lookup
        // fail with the quoted field name in its message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_attendee_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mAttendeeNumTextView = Utils.findRequiredViewAsType(source, R.id.card_attendee_numbers, "field 'mAttendeeNumTextView'", TextView.class);
        // The line view is kept as a plain View, so no class check is made for it.
        target.mAttendeeNumLineView = Utils.findRequiredView(source, R.id.card_attendee_numbers_line, "field 'mAttendeeNumLineView'");
        target.mAttendeeListView = Utils.findRequiredViewAsType(source, R.id.card_attendee_list, "field 'mAttendeeListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the patch proxy reports that it handled the call, unbind returns at once and no
        // field is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27295).isSupported) {
            return;
        }

        MeetingCardAttendeeView target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mAttendeeNumTextView = null;
            target.mAttendeeNumLineView = null;
            target.mAttendeeListView = null;
        }
    }
}
