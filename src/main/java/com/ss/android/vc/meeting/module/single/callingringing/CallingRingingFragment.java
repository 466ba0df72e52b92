/*
 * Shows the 1:1 page before a call is answered, in one of two modes chosen by fragment arguments
 * that onAttach_ reads, together with the local and remote users it resolves once. onViewCreated_
 * fills in the name, avatar and state text. It then shows either the cancel button or the decline
 * and accept buttons, each of which sends a state-machine event through sendEvent. The proximity
 * sensor goes on in onResume_ for outgoing calls and off in onDestroyView_, unless
 * keepProximity(true) came first. Minimizing and sending the app to the background both open the
 * floating window through showFloatingWindow, which opens it at most once per resume.
 */
package com.ss.android.vc.meeting.module.single.callingringing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCChatterUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.base.MeetingCallFragment;
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType;
import com.ss.android.vc.meeting.module.floatingwindow.GeneralFloatingWindow;
import com.ss.android.vc.meeting.utils.ProximityUtil;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.net.service.VideoChatUserService;

/**
 * The 1:1 page before the call is answered. Calling (outgoing): who is called, "Calling...", and
 * cancel, which hangs up (event 103). Ringing (incoming): who calls, decline (103, a refusal) and
 * accept (102). Both can go to the floating window.
 */
public class CallingRingingFragment extends MeetingCallFragment {
    public static final String TAG = "CallingRingingFragment";
    /**
     * Argument keys written by newInstance and read back in onAttach_.
     */
    private static final String KEY_IS_FROM_FLOAT = "key_is_from_float";
    private static final String KEY_IS_RINGING = "key_is_ringing";

    /**
     * True for an incoming call; it picks the state text and which buttons are visible.
     */
    private boolean mIsRinging;
    /**
     * Set by keepProximity and read only in onDestroyView_.
     */
    private boolean mKeepProximity;
    /**
     * Set once the floating window is shown and reset in onResume_, so a second showFloatingWindow
     * before the next resume does nothing.
     */
    private boolean mGotoFloatingWindow;
    /**
     * Both users are resolved on attach and handed to the floating window; mRemoteUser is also
     * what getRemoteChatUser returns.
     */
    private VideoChatUser mLocalUser;
    private VideoChatUser mRemoteUser;
    /**
     * Kept so enableMinimizeButton can reach the minimize button later; it is null before
     * onCreateView_.
     */
    private View mRootView;

    public static CallingRingingFragment newCallingInstance(boolean isFromFloat) {
        return newInstance(isFromFloat, false);
    }

    public static CallingRingingFragment newRingingInstance(boolean isFromFloat) {
        return newInstance(isFromFloat, true);
    }

    /**
     * The flags travel in the argument Bundle so they come back when the system re-creates the
     * fragment.
     */
    private static CallingRingingFragment newInstance(boolean isFromFloat, boolean isRinging) {
        CallingRingingFragment fragment = new CallingRingingFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FROM_FLOAT, isFromFloat);
        args.putBoolean(KEY_IS_RINGING, isRinging);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach_(Context context) {
        super.onAttach_(context);
        Bundle args = getArguments();
        // With no arguments both flags read false, which gives a calling page that did not come
        // from the floating window.
        mIsFromFloat = args != null && args.getBoolean(KEY_IS_FROM_FLOAT, false);
        mIsRinging = args != null && args.getBoolean(KEY_IS_RINGING, false);
        mLocalUser = VideoChatUserService.getCurrentUser();
        // findRemoteUser reads getMeeting(), so it runs here, before any view is built.
        mRemoteUser = findRemoteUser();
        Logger.i(TAG, "[onAttach_] isRinging=" + mIsRinging + ", isFromFloat=" + mIsFromFloat);
    }

    @Override
    public View onCreateView_(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_calling_ringing, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated_(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated_(view, savedInstanceState);
        TextView name = view.findViewById(R.id.calling_name);
        // A null remote user shows an empty name. findRemoteUser does not return null, though it
        // can return a user with no fields set.
        name.setText(mRemoteUser == null ? "" : mRemoteUser.getName());
        // The caller's name can still be on its way when the ringing page is built: shown when it comes.
        if (mRemoteUser != null && TextUtils.isEmpty(mRemoteUser.getName())) {
            UserInfoService.getUserInfoById(mRemoteUser.getId(), mRemoteUser.getType(), user -> {
                if (user != null) {
                    name.setText(user.getName());
                }
            });
        }
        // The avatar loads only when a key is present; the fallback user built in findRemoteUser
        // gets no avatar key, so no avatar is loaded for it.
        if (mRemoteUser != null && !TextUtils.isEmpty(mRemoteUser.getAvatarKey())) {
            VCImageUtils.loadAvatar(mRemoteUser.getAvatarKey(), ParticipantType.LARK_USER,
                    (ImageView) view.findViewById(R.id.calling_avatar), 100, 100);
        }
        // With no video chat yet, isVoice is false, so a ringing page shows the video-call
        // invitation text.
        VideoChat videoChat = getMeeting().getVideoChat();
        boolean isVoice = videoChat != null && videoChat.isVoiceCall();
        TextView state = view.findViewById(R.id.calling_state);
        if (mIsRinging) {
            state.setText(isVoice ? R.string.View_G_InvitedYouToVoiceCall : R.string.View_G_InvitedYouToVideoCall);
        } else {
            state.setText(R.string.View_G_CallingEllipsis);
        }
        // Cancel is shown only while calling, and decline and accept only while ringing, so just
        // one set of buttons can be tapped.
        view.findViewById(R.id.calling_cancel).setVisibility(mIsRinging ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ringing_decline).setVisibility(mIsRinging ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ringing_accept).setVisibility(mIsRinging ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.calling_cancel).setOnClickListener(v -> {
            Logger.i(TAG, "[click] cancel calling");
            // Cancel and decline send the same leave event.
            sendEvent(SmEvents.EVENT_LEAVE);
        });
        view.findViewById(R.id.ringing_decline).setOnClickListener(v -> {
            Logger.i(TAG, "[click] decline");
            sendEvent(SmEvents.EVENT_LEAVE);
        });
        view.findViewById(R.id.ringing_accept).setOnClickListener(v -> {
            Logger.i(TAG, "[click] accept");
            // Accept is disabled before the event goes out so a second tap cannot send it again;
            // nothing in this class enables it again.
            v.setEnabled(false);
            sendEvent(SmEvents.EVENT_ACCEPT);
        });
        // gotoFloatWindow here ignores both its arguments, so the delay of 0 and the false flag
        // have no effect.
        view.findViewById(R.id.minimize).setOnClickListener(v -> gotoFloatWindow(0, false));
        // Paired with destroy in onDestroyView_.
        getBusyRingViewControl().init();
    }

    @Override
    public void onResume_() {
        super.onResume_();
        // Each resume allows the floating window to be shown once more.
        mGotoFloatingWindow = false;
        // The outgoing page is held to the ear while waiting: the proximity sensor darkens it.
        if (!mIsRinging && getActivity() != null) {
            ProximityUtil.enable(getActivity(), TAG, true);
        }
    }

    @Override
    public void onDestroyView_() {
        getBusyRingViewControl().destroy();
        // Handed on to the call page when it follows (keepProximity); else switched off here.
        if (!mKeepProximity && getActivity() != null) {
            ProximityUtil.enable(getActivity(), TAG, false);
        }
        super.onDestroyView_();
    }

    /**
     * Keeps the proximity sensor on when this page goes, for the call page that follows.
     */
    public void keepProximity(boolean keep) {
        mKeepProximity = keep;
    }

    /**
     * Does nothing before the view exists.
     */
    public void enableMinimizeButton(boolean enabled) {
        if (mRootView != null) {
            mRootView.findViewById(R.id.minimize).setEnabled(enabled);
        }
    }

    public void showFloatingWindowForAppTurnBackground() {
        Logger.i(TAG, "[showFloatingWindowForAppTurnBackground]");
        // Without the floating-window permission nothing happens here; the permission is not
        // requested while the app is in the background.
        if (FloatBubblePermission.hasPermission(getActivity())) {
            showFloatingWindow(FloatWindowLaunchType.BACK2FRONT);
        }
    }

    @Override
    public void gotoFloatWindow(long delay, boolean isToFollow) {
        Logger.i(TAG, "[gotoFloatWindow]");
        // A detached fragment has no activity to finish or request permission from, so it returns.
        if (getActivity() == null) {
            return;
        }
        if (FloatBubblePermission.hasPermission(getActivity())) {
            // The window is shown first, then the activity finishes, with no enter animation and a
            // slide-out exit.
            showFloatingWindow(FloatWindowLaunchType.NORMAL);
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.activity_right_out);
        } else {
            // Without permission, only a request dialog appears; the page stays open and no window
            // is shown by this call.
            FloatBubblePermission.requestPermission(getActivity(), new FloatBubblePermission.FloatPerssionText()
                    .setTitle(getString(R.string.View_N_FloatingWindowPermission))
                    .setConfirmText(getString(R.string.View_G_ConfirmButton))
                    .setCancelText(getString(R.string.View_G_CancelButton)));
        }
    }

    private void showFloatingWindow(FloatWindowLaunchType launchType) {
        GeneralFloatingWindow floatingWindow = getGeneralFloatingWindow();
        // For example, tapping minimize and then having the app go to the background before any
        // resume shows the window only for the first of the two.
        if (floatingWindow == null || mGotoFloatingWindow) {
            return;
        }
        mGotoFloatingWindow = true;
        floatingWindow.showMeetingFloatingWindow(mLocalUser, mRemoteUser, launchType);
    }

    @Override
    public VideoChatUser getRemoteChatUser() {
        return mRemoteUser;
    }

    public boolean isRinging() {
        return mIsRinging;
    }

    /**
     * The other side: the callee that the call was started with, else the sponsor of the call
     * (who rings us).
     */
    private VideoChatUser findRemoteUser() {
        // The user service's single remote user comes first.
        VideoChatUser user = getMeeting().getVideoChatUserService() == null ? null
                : getMeeting().getVideoChatUserService().getSingleRemoteUser();
        if (user != null) {
            return user;
        }
        VideoChat videoChat = getMeeting().getVideoChat();
        // Falls back to a new user built from the sponsor; with no video chat or no sponsor it
        // returns this empty user, not null.
        user = new VideoChatUser();
        if (videoChat != null && videoChat.getSponsorUser() != null) {
            user.setId(videoChat.getSponsorUser().getUserId());
            user.setType(videoChat.getSponsorUser().getParticipantType());
            // The name comes from the local chatter lookup by id and may be empty; onViewCreated_
            // then fetches it.
            user.setName(VCChatterUtils.getVcChatterName(user.getId()));
        }
        return user;
    }
}
