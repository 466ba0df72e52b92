package com.ss.android.vc.meeting.module.livestream;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.norriren.component.ui.dialog.LKUIDialog;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;

/**
 * The legal side of livestreaming in the oversea environment: the platform's name in the texts,
 * and the consent vote. While the meeting is livestreamed, each person who did not start it
 * (every one but the host) is asked once to consent: stay (the vote is given, a toast says so
 * once) or leave the meeting. Until the person votes, the vote is running (isOverseaVoting); a
 * vote that could not be asked (floating window, no page) is asked when the page is back. When
 * the livestream ends the flags start over, so the next livestream asks again.
 */
public class OverseaLegalModel extends LivestreamBaseModel {
    private static final String TAG = "OverseaLegalModel";
    private static final String PLATFORM = "tiktok";

    private final AbsLivestreamControl mLivestreamControl;
    private VoteFlags mVoteFlags = new VoteFlags();
    private boolean mVoting = false;
    private LKUIDialog mVoteDialog;

    public OverseaLegalModel(Meeting meeting, AbsLivestreamControl livestreamControl) {
        super(meeting);
        mLivestreamControl = livestreamControl;
    }

    public static boolean isOverseaEnv() {
        return VideoChatModuleDependency.getAppEnvDependency().isOverseaEnv();
    }

    public boolean getOverseaEnv() {
        return isOverseaEnv();
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    /**
     * The string resource with its platformName placeholder filled.
     */
    public static String updatePlatformText(@StringRes int stringRes) {
        return UIHelper.mustacheFormat(stringRes, "platformName", getPlatform());
    }

    /**
     * What the start dialog tells about the livestream: a meeting's people, or a call's other
     * side, are asked for consent.
     */
    @StringRes
    public static int getSettingMsg(boolean isMeetType) {
        return isMeetType ? R.string.View_M_LivestreamSettingInfoMeeting : R.string.View_M_LivestreamSettingInfoCall;
    }

    public boolean isOverseaVoting() {
        return mVoting;
    }

    private boolean needsConsent() {
        return getOverseaEnv() && !isHost();
    }

    /**
     * The livestream's state changed (fromPush) or a page came back (not fromPush): a vote is
     * started or asked again while living, and ended once not living. activity is null while the
     * meeting is a floating window: the vote then waits for the page.
     */
    public void voteStatusChanged(boolean fromPush, Activity activity) {
        boolean living = mLivestreamControl.isLiving();
        Logger.i(TAG, "[voteStatusChanged] fromPush=" + fromPush + " living=" + living + " voted=" + mVoteFlags.getParticipantVoted());
        if (!living) {
            if (fromPush) {
                mVoting = false;
                mVoteFlags = new VoteFlags();
                dismissDialog();
            }
            return;
        }
        if (!needsConsent() || mVoteFlags.getParticipantVoted()) {
            return;
        }
        mVoting = true;
        if (activity != null) {
            showVoteDialog(activity);
        }
    }

    /**
     * The livestream status as the meeting page finds it: the vote is asked on the page, never in
     * the floating window.
     */
    public void initVoteStatus(Meeting.DisplayMode displayMode, Activity activity) {
        voteStatusChanged(false, displayMode == Meeting.DisplayMode.WINDOW ? null : activity);
    }

    private void showVoteDialog(Activity activity) {
        if (!VCCommonUtils.checkActivity(activity) || (mVoteDialog != null && mVoteDialog.isShowing())) {
            return;
        }
        mVoteDialog = VCDialogUtils.showWithTitle(activity, updatePlatformText(R.string.View_M_LivestreamConsentInfoBraces), 4,
                R.string.View_M_LeaveMeetingButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        vote(false);
                    }
                }, R.string.View_M_StayButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        vote(true);
                    }
                }, false);
    }

    /**
     * Consent keeps the person in the meeting; no consent leaves it.
     */
    void vote(boolean agree) {
        Logger.i(TAG, "[vote] agree=" + agree);
        mVoting = false;
        mVoteDialog = null;
        if (agree) {
            mVoteFlags.setParticipantVoted(true);
            if (!mVoteFlags.getVoteEndToastShown()) {
                mVoteFlags.setVoteEndToastShown(true);
                VCToastUtils.showToast(R.string.View_M_LivestreamConsentGiven);
            }
        } else {
            getMeeting().sendMessage(MessageArgs.create().setEvent(103).setEventSource(EventSource.EVENT_DIALOG));
        }
    }

    /**
     * Closes the dialog; a vote not given stays running and is asked again.
     */
    public void dismissDialog() {
        if (mVoteDialog != null && mVoteDialog.isShowing()) {
            mVoteDialog.dismiss();
        }
        mVoteDialog = null;
    }
}
