/*
 * Attaches a SubtitleView to the meeting's root container and registers with the meeting's
 * subtitle control to receive pushes, status changes, setting changes and timeouts. Each received
 * event is forwarded to the view and, once opened, to the history panel. The subtitle container's
 * height is set per orientation, and the container slides with the bar through translation
 * animations. The loading flag lives in the subtitle control: openSubtitle and closeSubtitle write
 * it, and setSubtitleViewVisible reads it back. init runs from the constructor; destroy
 * unregisters the listener and empties both containers.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IFragmentBackHandler;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.statistics.event.CallOnTheCallEvent;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

public class SubtitleViewControl extends BaseViewControl implements IMeetingSubtitleListener, IFragmentBackHandler {

    private static final String TAG = "SubtitleViewControl";
    public static ChangeQuickRedirect changeQuickRedirect;


    private FrameLayout mSubtitleContent;
    private SubtitleView mSubtitleView;
    private FrameLayout mHisContent;
    /**
     * Null until the history-open button is clicked. Each click replaces it with a new instance,
     * and later pushes and orientation changes are forwarded to it.
     */
    public SubtitleHistoryContent mHistoryContent;

    public SubtitleViewControl(IMeetingCallPresent present) {
        super(present);
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31837).isSupported) {
            return;
        }
        // Both containers must be present in the root container's layout; every later method uses
        // them.
        mSubtitleContent = (FrameLayout) getRootContainer().findViewById(R.id.subtitle_content);

        mHisContent = (FrameLayout) getRootContainer().findViewById(R.id.history_content);
        mSubtitleView = new SubtitleView(mPresent);
        mSubtitleContent.addView(mSubtitleView);
        // Each click builds a new history panel and sends a statistics event only for CALL or MEET
        // meetings. It then replaces any panel already in mHisContent and initialises the new one
        // only when meeting data exists.
        mSubtitleView.setHisOpenListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31850).isSupported) {
                return;
            }
            mHistoryContent = new SubtitleHistoryContent(getContext());

            if (getMeeting().getMeetingType() == VideoChat.Type.CALL) {
                CallOnTheCallEvent.sendSubtitleEvent(getMeeting().getVideoChat());
            } else if (getMeeting().getMeetingType() == VideoChat.Type.MEET) {
                MeetingOnTheCallEvent.sendSubtitleEvent(getMeeting().getVideoChat());
            }
            mHisContent.removeAllViews();
            mHisContent.addView(mHistoryContent);
            if (getMeeting().getMeetingData() != null) {
                mHistoryContent.init(getMeeting());
            }
        });
        // Registration comes after mSubtitleView is created, so callbacks that use the view find
        // it set.
        getMeeting().getSubtitleControl().addSubtitleListener(this);

        // 打开是显示同步
        onOrientation(VCDeviceUtils.isLandscape(VCCommonUtils.getActivity(mPresent.getVcContext())), false);
    }


    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31838).isSupported) {
            return;
        }
        // The listener is unregistered first, so no further pushes reach views that are being
        // removed.
        getMeeting().getSubtitleControl().removeSubtitleListener(this);

        mSubtitleContent.removeAllViews();
        mHisContent.removeAllViews();

        if (mSubtitleView != null) {
            mSubtitleView.uninit();
        }
    }

    public void openSubtitle(boolean isInit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31839).isSupported) {
            return;
        }

        // Only a first open puts the control into loading. setSubtitleViewVisible then reads that
        // flag back to choose between the loading bar and the list.
        if (isInit) {
            getMeeting().getSubtitleControl().setSubtitleLoading(true);
        }

        if (mSubtitleView != null) {
            setSubtitleViewVisible(true);
        }
    }

    public void closeSubtitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31840).isSupported) {
            return;
        }
        // Only the loading flag is cleared; the view's visibility is left unchanged.
        getMeeting().getSubtitleControl().setSubtitleLoading(false);
    }

    public SubtitleView getSubtitleView() {
        return mSubtitleView;
    }

    private void setSubtitleViewVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31841).isSupported) {
            return;
        }
        Logger.i(TAG, "setSubtitleViewVisible: " + isVisible);
        // The container's translation is re-synced with the bar's current state before the
        // visibility changes.
        if (isBarVisible()) {
            onBarAppearStart();
        } else {
            onBarDisappearStart();
        }
        // INVISIBLE rather than GONE keeps the container's layout space while subtitles are off.
        mSubtitleView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        // A loading flag of true shows the status bar and hides the list.
        mSubtitleView.changeSubtitleLoading(getMeeting().getSubtitleControl().isSubtitleLoading());
    }

    @Override
    public void onPushMeetingSubtitle(MeetingSubtitleData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31842).isSupported) {
            return;
        }

        if (mSubtitleView != null && mSubtitleView.getSubtitleProvider() != null) {
            mSubtitleView.onPushMeetingSubtitle(data);
        }
        // Once opened, the history panel receives every new subtitle alongside the live list.
        if (mHistoryContent != null) {
            mHistoryContent.addNewSubtitle(data);
        }
    }

    @Override
    public void onPushSubtitleStatus(InMeetingData.SubtitleStatusData statusData) {
        if (PatchProxy.proxy(new Object[]{statusData}, this, changeQuickRedirect, false, 31843).isSupported) {
            return;
        }

        mSubtitleView.onPushSubtitleStatus(statusData);
    }

    @Override
    public void onSubtitleSettingChange(boolean isOn, String sutitleLang, String spokenLang) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0), sutitleLang, spokenLang}, this, changeQuickRedirect, false, 31844).isSupported) {
            return;
        }
        Logger.i(TAG, "onSubtitleSettingChange, isOn: " + isOn + ", sutitleLang: " + sutitleLang + ", spokenLang:" + spokenLang);
        // When isOn is false the view becomes INVISIBLE; when it is true the view becomes visible
        // again in the current loading state.
        setSubtitleViewVisible(isOn);
    }

    @Override
    public void onSubtitleTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31845).isSupported) {
            return;
        }
        if (mSubtitleView != null) {
            // On timeout the live list is cleared; the history panel is left untouched.
            mSubtitleView.clearSubtitle();
        }
    }

    @Override
    public void onOrientation(boolean isScreenLand, boolean isFullScrren) {
        if (PatchProxy.proxy(new Object[]{new Byte(isScreenLand ? (byte) 1 : (byte) 0), new Byte(isFullScrren ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31846).isSupported) {
            return;
        }

        //由于横竖屏不刷新卡片，dimension也无法切换 代码控制一个item的高度
        int screenHeight =
                isScreenLand ? VCDeviceUtils.getShortEdge() : VCDeviceUtils.getLongEdge();

        // Landscape gives three minimum item heights plus the header; portrait gives a quarter of
        // the long edge plus the header. For example, a long edge of 1920 yields 480 plus the
        // header height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mSubtitleContent.getLayoutParams();

        if (isScreenLand) {
            params.height = 3 * VCCommonUtils.getDimenPx(R.dimen.subtitle_item_height_min);
        } else {
            params.height = screenHeight / 4;
        }

        params.height += VCCommonUtils.getDimenPx(R.dimen.subtitle_header_height);

        mSubtitleContent.setLayoutParams(params);

        // The change is propagated to the history panel first, if one exists, and then to the
        // view.
        if (mHistoryContent != null) {
            mHistoryContent.onOrientation(isScreenLand, isFullScrren);
        }
        if (mSubtitleView != null) {
            mSubtitleView.onOrientation(isScreenLand, isFullScrren);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31847).isSupported) {
            return;
        }
        // Back is only handled while the history panel is showing, that is, while mHisContent has
        // a child.
        if (mHisContent.getChildCount() > 0) {
            if (mHistoryContent != null) {
                mHistoryContent.onBackPressed();
            }
        }
    }

    @Override
    public void onBarAppearStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31848).isSupported) {
            return;
        }
        // When the bar appears, the container slides back to its resting position, translationY 0.
        mSubtitleContent.animate().setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration)).
                translationY(0).start();
    }

    @Override
    public void onBarDisappearStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31849).isSupported) {
            return;
        }
        // When the bar disappears, the container moves down by the animation distance, because a
        // positive translationY moves it downward.
        mSubtitleContent.animate().setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration)).
                translationY(VCCommonUtils.getDimenPx(R.dimen.subtitle_view_ani_distance)).start();
    }
}
