package com.ss.android.vc.meeting.module.busyring;

import android.content.Context;
import android.widget.FrameLayout;

import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;

/**
 * The busy-ring card on a call page: while another call rings on top of this page's meeting, its
 * card stands over the page; once that call stops ringing the card goes.
 */
public class BusyRingViewControl extends BaseViewControl {
    private static final String TAG = "BusyRingViewControl";

    private BusyRingView mBusyRingView;

    public BusyRingViewControl(IMeetingCallPresent present) {
        super(present);
    }

    @Override
    public void init() {
        processBusyRingView();
    }

    @Override
    public void destroy() {
        if (mBusyRingView != null && mBusyRingView.isShowing()) {
            mBusyRingView.hide(false);
        }
        mBusyRingView = null;
    }

    /**
     * Shows the card of the call ringing on top of this meeting, or takes the card away when none
     * rings any more.
     */
    public void processBusyRingView() {
        Meeting ringing = BusyRingUtil.getBusyRingMeeting(getMeeting());
        Logger.i(TAG, "[processBusyRingView] ringing=" + (ringing == null ? "null" : ringing.getMeetingId()));
        if (ringing == null) {
            if (mBusyRingView != null && mBusyRingView.isShowing()) {
                mBusyRingView.hide(false);
            }
            return;
        }
        FrameLayout container = mPresent.getRootContainer();
        Context context = getContext();
        if (container == null || context == null) {
            return;
        }
        if (mBusyRingView == null || !ringing.getMeetingId().equals(mBusyRingView.getMeetingId())) {
            if (mBusyRingView != null && mBusyRingView.isShowing()) {
                mBusyRingView.hide(false);
            }
            mBusyRingView = new BusyRingView(context, container, ringing.getMeetingId(), DesktopUtil.isDesktopMode(context));
        }
        mBusyRingView.setPageType(getMeeting() != null && getMeeting().getType() == VideoChat.Type.MEET
                ? BusyRingView.PageType.Meeting : BusyRingView.PageType.Single);
        mBusyRingView.show();
    }
}
