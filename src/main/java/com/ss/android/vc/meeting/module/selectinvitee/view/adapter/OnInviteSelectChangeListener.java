/*
 * Callback the search adapter queries for the selection cap and tells about each toggle.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

public interface OnInviteSelectChangeListener {
    boolean isUpperLimit();

    void onInviteSelected(InviteSelectBean inviteSelectBean, boolean selected);
}
