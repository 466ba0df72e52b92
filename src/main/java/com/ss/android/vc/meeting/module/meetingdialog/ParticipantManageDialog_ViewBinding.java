/*
 * Binds eleven views from a layout onto fields of a ParticipantManageDialog, following the
 * ButterKnife Unbinder pattern. The constructor looks up each view by id inside the given source
 * view and stores it in the dialog, and unbind() sets the same fields back to null. The target is
 * held only between these two calls, so each binding can be released exactly once.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;

public class ParticipantManageDialog_ViewBinding implements Unbinder {
    /**
     * Redirect hook passed to PatchProxy.proxy in unbind(); the normal body runs only when that
     * call reports the method as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind(); a null value means the bindings were already
     * released.
     */
    private ParticipantManageDialog target;

    @UiThread
    public ParticipantManageDialog_ViewBinding(ParticipantManageDialog target, View source) {
        this.target = target;

        // Every lookup here is required: findRequiredViewAsType throws, naming the quoted field,
        // when the id is missing from source or has the wrong view class, so a layout mismatch
        // fails at construction instead of leaving a null field.
        target.addParticipantView = Utils.findRequiredViewAsType(source, R.id.participant_add, "field 'addParticipantView'", LinearLayout.class);
        target.participantList = Utils.findRequiredViewAsType(source, R.id.participant_list, "field 'participantList'", ListView.class);
        target.stickyLinearLayout = Utils.findRequiredViewAsType(source, R.id.participant_list_sticky, "field 'stickyLinearLayout'", LinearLayout.class);
        target.stickyTextView = Utils.findRequiredViewAsType(source, R.id.participant_sticky_text, "field 'stickyTextView'", TextView.class);
        target.searchNormalLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_normal, "field 'searchNormalLayout'", RelativeLayout.class);
        target.searchMaskLayout = Utils.findRequiredViewAsType(source, R.id.search_mask, "field 'searchMaskLayout'", RelativeLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchList'", FrameLayout.class);
        // This lookup keeps the plain View type, so the layout may use any view class for this id.
        target.searchMaskKeyboardPadding = Utils.findRequiredView(source, R.id.search_mask_keyboard_padding, "field 'searchMaskKeyboardPadding'");
        target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.no_result_textview, "field 'noResultTextView'", TextView.class);
        target.participantHeader = Utils.findRequiredViewAsType(source, R.id.rl_participant_header, "field 'participantHeader'", RelativeLayout.class);
        target.participantListContainer = Utils.findRequiredViewAsType(source, R.id.fl_participant_list_container, "field 'participantListContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a replacement implementation reached through PatchProxy handles the call, none of
        // the fields below are cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29581).isSupported) {
            return;
        }

        ParticipantManageDialog target = this.target;
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the dialog before clearing the dialog's fields.
        this.target = null;

        // Nulling each field means the dialog no longer holds any of its views after unbinding.
        target.addParticipantView = null;
        target.participantList = null;
        target.stickyLinearLayout = null;
        target.stickyTextView = null;
        target.searchNormalLayout = null;
        target.searchMaskLayout = null;
        target.searchList = null;
        target.searchMaskKeyboardPadding = null;
        target.noResultTextView = null;
        target.participantHeader = null;
        target.participantListContainer = null;
    }
}
