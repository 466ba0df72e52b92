/*
 * Holds what the in-call pages share. After the view is created it finds the two bar containers
 * that animateTopBottomBar slides out and back, with empty hooks called around each move. The
 * guide methods record in private SharedPreferences which hints this device has shown, so each
 * hint appears at most once. The IMeetingCallPresent methods hand the feature view controls the
 * page's view, activity and lazily created setting, record and busy-ring controls. Subclasses fill
 * in the floating window and the remote user.
 */
package com.ss.android.vc.meeting.module.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingFragment;
import com.ss.android.vc.meeting.module.busyring.BusyRingViewControl;
import com.ss.android.vc.meeting.module.record.RecordViewControl;
import com.ss.android.vc.meeting.module.setting.IMeetingSettingPresent;
import com.ss.android.vc.meeting.module.setting.SettingMoreViewControl;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the in-call pages: the top and bottom bars that a tap on the video shows or hides,
 * the first-use guides, the floating window, and what the feature view controls reach through
 * IMeetingCallPresent.
 */
public abstract class MeetingCallFragment extends MeetingFragment implements IMeetingCallPresent {
    private static final String TAG = "MeetingCallFragment";
    private static final String GUIDE_SP = "vc_meeting_guides";
    /**
     * Duration in milliseconds of each bar slide.
     */
    private static final long BAR_ANIMATION_DURATION = 200L;

    protected View topContainer;
    protected View bottomContainer;
    /**
     * Bars start shown; animateTopBottomBar flips this flag, and isBarVisiable reports it.
     */
    protected boolean mTopBottomContainerVisible = true;
    protected boolean mIsFromFloat;
    /**
     * While false, taps leave the bars where they are; set through toggleEnableTopBottomAnimator.
     */
    private boolean mEnableTopBottomAnimator = true;
    private SettingMoreViewControl mSettingMoreViewControl;
    private RecordViewControl mRecordViewControl;
    private BusyRingViewControl mBusyRingViewControl;

    @Override
    public void onViewCreated_(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated_(view, savedInstanceState);
        topContainer = view.findViewById(R.id.topContainer);
        // Either lookup can be null when the subclass layout lacks the id, and animateTopBottomBar
        // then does nothing.
        bottomContainer = view.findViewById(R.id.bottomContainer);
    }

    //region bars
    /**
     * Shows the bars when hidden, hides them when shown.
     */
    public void animateTopBottomBar() {
        if (!mEnableTopBottomAnimator || topContainer == null || bottomContainer == null) {
            return;
        }
        // Flipped only after the guard, so a blocked toggle leaves the recorded visibility
        // unchanged.
        mTopBottomContainerVisible = !mTopBottomContainerVisible;
        Logger.i(TAG, "[animateTopBottomBar] visible = " + mTopBottomContainerVisible);
        if (mTopBottomContainerVisible) {
            topContainer.animate().translationY(0).setDuration(BAR_ANIMATION_DURATION).start();
            bottomContainer.animate().translationY(0).setDuration(BAR_ANIMATION_DURATION).start();
            checkOnTopBottomBarIn();
        } else {
            // Each bar moves by its own height: a 120 px top bar goes to translationY -120, off
            // the top edge. Heights are read when the animation starts, so a bar not yet laid out
            // has height 0 and does not move.
            topContainer.animate().translationY(-topContainer.getHeight()).setDuration(BAR_ANIMATION_DURATION).start();
            bottomContainer.animate().translationY(bottomContainer.getHeight()).setDuration(BAR_ANIMATION_DURATION).start();
            checkOnTopBottomBarOut();
        }
        // Runs after both animations start, with the new visibility.
        updateTopBottomBarVisible(mTopBottomContainerVisible);
    }

    public void checkOnTopBottomBarIn() {
    }

    public void checkOnTopBottomBarOut() {
    }

    public void updateTopBottomBarVisible(boolean isBarVisible) {
    }

    @Override
    public boolean isBarVisiable() {
        return mTopBottomContainerVisible;
    }

    @Override
    public void toggleEnableTopBottomAnimator(boolean flag) {
        mEnableTopBottomAnimator = flag;
    }
    //endregion

    //region guides
    /**
     * The guides of the "more" menu: where subtitles and recording are, each shown once and only
     * while the feature is on.
     */
    public void showGuides(View anchor) {
        // texts and keys are parallel lists: index i of one belongs to index i of the other. With
        // both features on, the subtitle guide sits at 0 and the record guide at 1.
        List<String> texts = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        if (getSettingPresent().isSubtitleFg()) {
            texts.add(getString(R.string.vc_guide_more_subtitle));
            keys.add("guide_more_subtitle");
        }
        if (getSettingPresent().isRecordFg()) {
            texts.add(getString(R.string.vc_guide_more_record));
            keys.add("guide_more_record");
        }
        showGuideView(anchor, texts, keys);
    }

    /**
     * The "more" settings of the call, as a dialog.
     */
    public void showSettingDialog() {
        // Called for its side effect: it creates mSettingMoreViewControl on first use, which would
        // otherwise be null here.
        getSettingPresent();
        mSettingMoreViewControl.showDialog(null);
    }

    /**
     * Shows the first guide of the list not shown before on this device, and remembers it.
     */
    @Override
    public void showGuideView(View view, List<String> strlist, List<String> guideNames) {
        if (view == null || strlist == null || guideNames == null || getContext() == null) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences(GUIDE_SP, Context.MODE_PRIVATE);
        // The loop stops at the shorter list. Example: if the subtitle key is stored, the record
        // guide shows; the next call finds both stored and shows nothing.
        for (int i = 0; i < guideNames.size() && i < strlist.size(); i++) {
            if (!sp.getBoolean(guideNames.get(i), false)) {
                // The key is saved before the toast, and the method returns, so each call shows at
                // most one guide.
                sp.edit().putBoolean(guideNames.get(i), true).apply();
                Toast.makeText(getContext(), strlist.get(i), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
    //endregion

    //region floating window
    public boolean showFloatWindowFastEntry() {
        // Off by default; subclasses can enable the shortcut.
        return false;
    }

    @Override
    public void gotoFloatWindow(long delay, boolean isToFollow) {
    }

    public abstract VideoChatUser getRemoteChatUser();
    //endregion

    //region IMeetingCallPresent
    @Override
    public ViewGroup getRootView() {
        // Null when the page has no view.
        return (ViewGroup) getView();
    }

    @Override
    public IMeetingSettingPresent getSettingPresent() {
        // Created on first request and reused, so all view controls of the page share one
        // instance; the record and busy-ring controls below follow the same pattern.
        if (mSettingMoreViewControl == null) {
            mSettingMoreViewControl = new SettingMoreViewControl(this);
        }
        return mSettingMoreViewControl;
    }

    @Override
    public RecordViewControl getRecordViewControl() {
        if (mRecordViewControl == null) {
            mRecordViewControl = new RecordViewControl(this);
        }
        return mRecordViewControl;
    }

    /**
     * The card of a call that rings on top of this page's meeting.
     */
    public BusyRingViewControl getBusyRingViewControl() {
        if (mBusyRingViewControl == null) {
            mBusyRingViewControl = new BusyRingViewControl(this);
        }
        return mBusyRingViewControl;
    }

    @Override
    public boolean isFromFloat() {
        return mIsFromFloat;
    }

    @Override
    public Meeting getVcMeeting() {
        return getMeeting();
    }

    @Override
    public Context getVcContext() {
        // The host activity, which is null while the page is not attached.
        return getActivity();
    }

    @Override
    public Context getVcAppContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    @Override
    public FrameLayout getRootContainer() {
        View root = getView();
        // Null when there is no view or the root is not a FrameLayout; callers must check.
        return root instanceof FrameLayout ? (FrameLayout) root : null;
    }

    @Override
    public FrameLayout getNoticeContainer() {
        // Notices go to the same root container.
        return getRootContainer();
    }

    /**
     * The page's view; throws while the page has none (before onCreateView, after onDestroyView).
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        View root = getView();
        // Returns null when there is no view instead of throwing as requireView does.
        return root == null ? null : root.findViewById(id);
    }
    //endregion
}
