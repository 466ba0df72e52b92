/*
 * Shows a minimised meeting as a small overlay window whose content is the shared screen surface
 * or, with no share, the topic. It follows the BaseFloatWindowPresent hooks: onInit builds the
 * views; onShow adds the window, registers for meeting data and sets WINDOW mode; onDismiss undoes
 * all three and drops the views, so the next onShow builds them again. refreshContent is the one
 * path that fills the window, called from onShow and from the data, wake-up, foreground, info and
 * upgrade callbacks. Reaching IDLE, or moving from WINDOW to a mode other than NONE, dismisses it.
 */
package com.ss.android.vc.meeting.module.floatingwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.model.MeetingData;

/**
 * The floating window of a minimised multi-person meeting: the shared screen when there is one,
 * else the meeting topic. A tap brings the meeting page back; the window goes when the meeting
 * ends or the page comes back. While shown it listens to the meeting data.
 */
public class MeetingFloatWindow extends BaseFloatWindowPresent implements MeetingData.MeetingDataListener {
    private static final String TAG = "MeetingFloatWindow";

    /**
     * Null before onInit, after onDismiss and after a failed add; onShow builds it again then.
     */
    private FloatView mFloatView;
    private FrameLayout mVideoContainer;
    private TextView mTopicView;

    public MeetingFloatWindow(Meeting meeting) {
        super(meeting);
    }

    @Override
    public void onInit() {
        Context context = VcContextDeps.getAppContext();
        mFloatView = new FloatView(context);
        // FloatView drags its one child, so the window's views stand in one content frame.
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundColor(Color.DKGRAY);
        mVideoContainer = new FrameLayout(context);
        content.addView(mVideoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTopicView = new TextView(context);
        mTopicView.setTextColor(Color.WHITE);
        content.addView(mTopicView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFloatView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFloatView.setOnClickListener(v -> backToMeeting());
    }

    @Override
    public void onShow() {
        if (mFloatView == null) {
            onInit();
        }
        // A view already added to a window has a parent, so a repeated onShow does not add it a
        // second time.
        if (mFloatView.getParent() == null) {
            try {
                getWindowManager().addView(mFloatView, createLayoutParams());
            } catch (RuntimeException e) {
                // No permission to draw over other apps.
                Logger.e(TAG, "[onShow] " + e.getMessage());
                // All views are dropped so the next onShow starts from onInit; the data listener
                // and WINDOW mode are not set on this path.
                mFloatView = null;
                mVideoContainer = null;
                mTopicView = null;
                return;
            }
        }
        // Registration follows a successful add, so only a shown window listens; onDismiss removes
        // it.
        getMeeting().getMeetingData().addListener(this);
        getMeeting().setDisplayMode(Meeting.DisplayMode.WINDOW);
        refreshContent();
    }

    @Override
    public void onDismiss() {
        // Removed before the null check, so the listener goes even when no window was added.
        getMeeting().getMeetingData().removeListener(this);
        if (mFloatView == null) {
            return;
        }
        if (mVideoContainer != null) {
            mVideoContainer.removeAllViews();
        }
        try {
            getWindowManager().removeView(mFloatView);
        } catch (RuntimeException e) {
            Logger.e(TAG, "[onDismiss] " + e.getMessage());
        }
        mFloatView = null;
        mVideoContainer = null;
        mTopicView = null;
        getMeeting().clearDisplayMode(Meeting.DisplayMode.WINDOW);
    }

    /**
     * Moves the shared screen surface into the window, else shows the topic.
     */
    private void refreshContent() {
        if (mVideoContainer == null) {
            return;
        }
        // Only the screen surface from the meeting specific data is shown here.
        View surface = getMeeting().getMeetingSpecificData().getMScreenSurfaceView();
        mVideoContainer.removeAllViews();
        if (surface != null) {
            // A View can have only one parent, so the surface is taken off its current page before
            // it moves in.
            if (surface.getParent() instanceof ViewGroup) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            mVideoContainer.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        VideoChat videoChat = getMeeting().getVideoChat();
        // With no video chat or no settings the topic is empty.
        mTopicView.setText(videoChat == null || videoChat.getVideoChatSettings() == null ? "" : videoChat.getVideoChatSettings().getTopic());
        // The topic shows only when there is no screen surface.
        mTopicView.setVisibility(surface == null ? View.VISIBLE : View.GONE);
    }

    private void backToMeeting() {
        Logger.i(TAG, "[backToMeeting]");
        // The meeting is read first and handed to the meeting page after the window is gone.
        Meeting meeting = getMeeting();
        onDismiss();
        ByteRTCMeetingActivity.showOnTheCallFragment(true, false, meeting);
    }

    private WindowManager getWindowManager() {
        return (WindowManager) VcContextDeps.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                VCCommonUtils.dp2px(90.0), VCCommonUtils.dp2px(160.0), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = VCCommonUtils.dp2px(80.0);
        return params;
    }

    @Override
    public void onWakeUp() {
        refreshContent();
    }

    @Override
    public void onAppForeground() {
        refreshContent();
    }

    @Override
    public void onDisplayModeChange(Meeting.DisplayMode oldMode, Meeting.DisplayMode newMode) {
        // Leaving WINDOW for NONE keeps the window; a move to any other mode closes it.
        if (oldMode == Meeting.DisplayMode.WINDOW && newMode != Meeting.DisplayMode.WINDOW && newMode != Meeting.DisplayMode.NONE) {
            onDismiss();
        }
    }

    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo meetingInfo) {
        refreshContent();
    }

    @Override
    public void onMeetingUpgrade(VideoChat.Type meetingType) {
        refreshContent();
    }

    /**
     * The meeting tells its listeners of each state change; the window hears it as its own.
     */
    @Override
    public void onStateTransform(int preState, int afterState, int event) {
        // The base handles the change first; afterState then goes in as onTransform's
        // currentState, so a move to IDLE arrives there as currentState == IDLE and dismisses.
        super.onStateTransform(preState, afterState, event);
        onTransform(afterState, preState, event);
    }

    @Override
    public void onTransform(int currentState, int previousState, int event) {
        // Only reaching IDLE closes the window.
        if (currentState == State.SmState.IDLE) {
            onDismiss();
        }
    }

    /**
     * Host microphone and camera requests do not change this window.
     */
    @Override
    public void onHostOpenMicrophone() {
    }

    @Override
    public void onHostOpenCamera() {
    }

    @Override
    public void onMeetingUpgrade() {
        refreshContent();
    }

    /**
     * A new or ended screen share swaps between surface and topic.
     */
    @Override
    public void onShareScreenChanged() {
        refreshContent();
    }
}
