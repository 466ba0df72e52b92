/*
 * Shows a minimised 1:1 call as a small overlay window built in code and added straight to the
 * WindowManager. showMeetingFloatingWindow builds the views once, adds the window, fills in the
 * remote name and moves a call surface in through setVideoView. dismiss takes the surface out,
 * removes the window, nulls the view fields and clears the meeting's WINDOW display mode. A
 * non-null mFloatView is what counts as showing. The listener callbacks close the window on an
 * upgrade, on reaching IDLE, or when the meeting leaves WINDOW for another mode that is not NONE.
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

import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.HashSet;
import java.util.Set;

/**
 * The floating window of a minimised 1:1 call: a small window over other apps with the other
 * side's video (or name when there is no video). A tap brings the call page back; the window
 * goes when the call ends or the page comes back.
 */
public class GeneralFloatingWindow implements IFloatWindowControlListener {
    private static final String TAG = "GeneralFloatingWindow";

    /**
     * The meeting whose video surfaces the window borrows and whose WINDOW display mode it sets
     * and clears.
     */
    private final Meeting mMeeting;
    /**
     * Set once the window is built and added, and back to null on dismiss or a failed add;
     * isShowing and dismiss key off it.
     */
    private FloatView mFloatView;
    private FrameLayout mVideoContainer;
    private TextView mNameView;
    private TextView mFollowTipsView;
    /**
     * Only written to the log in showMeetingFloatingWindow.
     */
    private boolean mIsToFollow;
    /**
     * Scenes that currently want the follow tip; as a set, enabling the same scene twice counts
     * once and one disable removes it.
     */
    private final Set<String> mFollowTipScenes = new HashSet<>();
    private VideoChatUser mRemoteUser;

    public GeneralFloatingWindow(Meeting meeting) {
        mMeeting = meeting;
    }

    public boolean isShowing() {
        return mFloatView != null;
    }

    public void setIsToFollow(boolean isToFollow) {
        mIsToFollow = isToFollow;
    }

    /**
     * Follow tips show while any scene wants them.
     */
    public void enableFollowTips(boolean enable, String scene) {
        // Example: enable "a", enable "b", disable "a" leaves {"b"}, so the tip stays visible
        // until "b" is disabled too.
        if (enable) {
            mFollowTipScenes.add(scene);
        } else {
            mFollowTipScenes.remove(scene);
        }
        // Without a window the set is still kept; showMeetingFloatingWindow applies it when it
        // builds the tip view.
        if (mFollowTipsView != null) {
            mFollowTipsView.setVisibility(mFollowTipScenes.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void showMeetingFloatingWindow(VideoChatUser localUser, VideoChatUser remoteUser, FloatWindowLaunchType launchType) {
        Logger.i(TAG, "[showMeetingFloatingWindow] launchType = " + launchType + " isToFollow = " + mIsToFollow);
        mRemoteUser = remoteUser;
        // A second call while showing skips the build and only refreshes the name, the tip
        // visibility, the display mode and the video.
        if (mFloatView == null) {
            Context context = VcContextDeps.getAppContext();
            mFloatView = new FloatView(context);
            // FloatView drags its one child, so the window's views stand in one content frame.
            FrameLayout content = new FrameLayout(context);
            content.setBackgroundColor(Color.DKGRAY);
            mVideoContainer = new FrameLayout(context);
            content.addView(mVideoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mNameView = new TextView(context);
            mNameView.setTextColor(Color.WHITE);
            content.addView(mNameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            mFollowTipsView = new TextView(context);
            mFollowTipsView.setTextColor(Color.WHITE);
            mFollowTipsView.setText("Doc");
            content.addView(mFollowTipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            mFloatView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A tap on the window dismisses it and reopens the call page through backToCall.
            mFloatView.setOnClickListener(v -> backToCall());
            try {
                getWindowManager().addView(mFloatView, createLayoutParams());
            } catch (RuntimeException e) {
                // No permission to draw over other apps.
                Logger.e(TAG, "[showMeetingFloatingWindow] " + e.getMessage());
                // Only these two fields are reset, which makes isShowing false and setVideoView a
                // no-op; the next call builds all views again.
                mFloatView = null;
                mVideoContainer = null;
                return;
            }
        }
        // A null remote user gives an empty name.
        mNameView.setText(remoteUser == null ? "" : remoteUser.getName());
        mFollowTipsView.setVisibility(mFollowTipScenes.isEmpty() ? View.GONE : View.VISIBLE);
        // dismiss clears this same mode again.
        mMeeting.setDisplayMode(Meeting.DisplayMode.WINDOW);
        setVideoView();
    }

    /**
     * Moves the other side's video surface (else the own one) into the window.
     */
    public void setVideoView() {
        // Nothing to do until the window is built, so callers may call this at any time.
        if (mVideoContainer == null) {
            return;
        }
        // Remote first, then local: with no remote video the window shows the own camera.
        View surface = mMeeting.getVideoChatMetaData().getRemoteSurfaceView();
        if (surface == null) {
            surface = mMeeting.getVideoChatMetaData().getLocalSurfaceView();
        }
        // The old surface goes first, so repeated calls never stack two surfaces.
        mVideoContainer.removeAllViews();
        if (surface != null) {
            // A View can have only one parent and addView throws on a view that still has one, so
            // the surface is taken off the call page first.
            if (surface.getParent() instanceof ViewGroup) {
                ((ViewGroup) surface.getParent()).removeView(surface);
            }
            mVideoContainer.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The name is the fallback only when there is no surface at all.
        mNameView.setVisibility(surface == null ? View.VISIBLE : View.GONE);
    }

    private void backToCall() {
        Logger.i(TAG, "[backToCall]");
        // dismiss runs first, so WINDOW mode is already cleared when the call page comes back.
        dismiss();
        ByteRTCVideoChatActivity.showOnTheCallFragmentFromFloatingWindow(mMeeting);
    }

    public void dismiss() {
        // Repeat calls do nothing once the window is gone.
        if (mFloatView == null) {
            return;
        }
        if (mVideoContainer != null) {
            // Frees the borrowed surface so the call page can take it back.
            mVideoContainer.removeAllViews();
        }
        // removeView throws when the view is not attached; the fields below are reset either way.
        try {
            getWindowManager().removeView(mFloatView);
        } catch (RuntimeException e) {
            Logger.e(TAG, "[dismiss] " + e.getMessage());
        }
        mFloatView = null;
        mVideoContainer = null;
        mNameView = null;
        mFollowTipsView = null;
        mMeeting.clearDisplayMode(Meeting.DisplayMode.WINDOW);
    }

    private WindowManager getWindowManager() {
        return (WindowManager) VcContextDeps.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // TYPE_APPLICATION_OVERLAY is required from Android O on; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // A 90 x 160 dp window; FLAG_NOT_FOCUSABLE keeps key input with the app underneath and
        // lets touches outside the window pass through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                VCCommonUtils.dp2px(90.0), VCCommonUtils.dp2px(160.0), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored top-right, 80 dp down from the top edge.
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = VCCommonUtils.dp2px(80.0);
        return params;
    }

    @Override
    public void onDisplayModeChange(Meeting.DisplayMode from, Meeting.DisplayMode to) {
        // Leaving WINDOW for NONE keeps the window; a move to any other mode closes it.
        if (from == Meeting.DisplayMode.WINDOW && to != Meeting.DisplayMode.WINDOW && to != Meeting.DisplayMode.NONE) {
            dismiss();
        }
    }

    /**
     * Meeting info does not change what this window shows.
     */
    @Override
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
    }

    @Override
    public void onMeetingUpgrade(VideoChat.Type fromInfo) {
        // Any upgrade of the call closes the window.
        dismiss();
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        // Only reaching IDLE closes the window; other state changes leave it.
        if (to == State.SmState.IDLE) {
            dismiss();
        }
    }
}
