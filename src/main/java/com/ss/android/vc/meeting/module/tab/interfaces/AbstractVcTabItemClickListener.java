/*
 * No-op implementation of IVcTabMainRvClickListener. Every callback has an empty body, so a
 * subclass overrides only the clicks it handles and silently ignores the rest.
 */
package com.ss.android.vc.meeting.module.tab.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

public class AbstractVcTabItemClickListener implements IVcTabMainRvClickListener {
    /**
     * The Robust patch library assigns this hook when a patch targets this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreateMeeting() {

    }

    @Override
    public void onJoinMeetingById() {

    }

    @Override
    public void onJoinMeeting(VcMainTabItemModel model) {

    }

    @Override
    public void onUpComingShowAllClicked() {

    }

    @Override
    public void onHistotyHeaderClicked() {

    }

    @Override
    public void onItemClick(VcMainTabItemModel model) {

    }
}
