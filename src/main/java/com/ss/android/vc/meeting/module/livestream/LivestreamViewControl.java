/*
 * Drives the in-meeting livestream button, the two "live" labels and the start, stop and
 * ask-the-host dialogs, reacting to events from the meeting's livestream control. init registers
 * this object on that control, builds the onboarding and host-request models, restores any pending
 * host-request dialog and then calls bind, which creates the view holder, moves the top-left label
 * below the status bar and sets the button's visibility from a feature gate and the oversea model.
 * A click takes the meet path (the host stops or starts, others ask the host) or the call path
 * (start). Server pushes arrive through onLivestreamData and onLivestreamStatusUpdate and refresh
 * the labels and dialogs; destroy unregisters both listeners and dismisses its own and the models'
 * dialogs.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.norriren.component.ui.dialog.LKUIDialog;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.TiktokUtils;
import com.norriren.meeting.utils.throttle.AbsThrottleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.livestream.LiveInfo;
import com.ss.android.vc.entity.livestream.MsgWithUrlInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.statistics.event.LivestreamEvent;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both livestream listener interfaces and the onboarding present, so the meeting's
 * livestream control and the onboarding model call back into this object.
 */
public class LivestreamViewControl extends BaseViewControl implements ILivesteamPullFgListener, ILivestreamListener,
        LivestreamOnboardingModel.OnBoardingPresent {

    private static final String TAG = "LivestreamViewControl";

    /**
     * Consulted by every PatchProxy.proxy call below: when the redirect reports a method as
     * supported, that method returns at once (the boolean checks return the redirect's result) and
     * the rest of its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in bind and null before it; checkLiveButtonFg guards against that, while the other
     * view methods assume bind has already run.
     */
    private LivestreamItemHolder mLivestreamItemHolder;
    /**
     * Owned by the meeting; this object is added to its listener lists in init and removed in
     * destroy.
     */
    private AbsLivestreamControl mLivestreamControl;

    /* model */
    private LivestreamOnboardingModel mLivestreamOnboardingModel;
    /**
     * Obtained from the livestream control rather than built here, so its consent-vote state is
     * shared with the control.
     */
    private OverseaLegalModel mOverseaLegalModel;
    /**
     * Built from the control's stored request data, which lets init show again a host-request
     * dialog that was pending before this view control existed.
     */
    private HostReceiveLivingRequestModel mHostReceiveLivingRequestModel;

    /**
     * Kept so destroy, participantRequest and onMeetingUpgrade can dismiss them; each start or
     * stop click replaces the stored reference with the newly shown dialog.
     */
    private LKUIDialog mStopLiveDialog, mStartLiveDialog;

    /**
     * Set from the current activity in init and refreshed by onOrientation.
     */
    private boolean mIsLandscape = false;

    /**
     * init runs inside the constructor, so the present must already supply its VC context, root
     * view and meeting at this point.
     */
    public LivestreamViewControl(IMeetingCallPresent present) {
        super(present);
        init();
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29430).isSupported) {
            return;
        }
        Logger.i(TAG, "[init]");
        // Reads the current orientation once; later changes arrive through onOrientation.
        mIsLandscape = VCDeviceUtils.isLandscape(VCCommonUtils.getActivity(mPresent.getVcContext()));
        mLivestreamControl = getMeeting().getLivestreamControl();
        // Registering both listeners here pairs with the two removals in destroy; without the
        // removals the control would keep calling a destroyed view control.
        mLivestreamControl.addLiveListener(this);
        mLivestreamControl.addLivePullFgListener(this);
        // Both models must exist before bind runs, because checkLiveButtonFg reads the oversea
        // model and may call init on the onboarding model.
        mHostReceiveLivingRequestModel = new HostReceiveLivingRequestModel(getMeeting(),
                mLivestreamControl.getHostReceiveLivingRequestData());
        mOverseaLegalModel = mLivestreamControl.getOverseaLegalModel();
        mLivestreamOnboardingModel = new LivestreamOnboardingModel(getMeeting(),
                mLivestreamControl.getOnBoardedRequestData(), this);
        // Re-shows a host-request dialog that was received earlier, now that an activity exists to
        // host it.
        mHostReceiveLivingRequestModel.recoveryDialogWhenActivity(getActivity());
        // Passes false here, while a live-info push in liveStatusChange passes true for the same
        // call.
        mOverseaLegalModel.voteStatusChanged(false, getActivity());
        bind(mPresent.getRootView());
    }

    /**
     * Builds a fresh holder over the root view, then applies margin, button visibility, click
     * handling and the initial label state, in that order.
     */
    public void bind(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 29431).isSupported) {
            return;
        }
        mLivestreamItemHolder = new LivestreamItemHolder();
        mLivestreamItemHolder.bind(rootView);
        updateLeftTopLiveViewParams();
        // firstTime is true only here, so onboarding can be started only on the first visibility
        // check and not on later feature-gate refreshes.
        checkLiveButtonFg(true);
        // The throttled listener keeps rapid repeated taps from opening several dialogs or sending
        // several requests.
        mLivestreamItemHolder.mLiveStartView.setOnClickListener(new AbsThrottleClickListener() {

            @Override
            public void onThrottleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29467).isSupported) {
                    return;
                }
                // Meet-type meetings use the host/participant rules in meetLiveClick; any other
                // type goes straight to starting.
                if (isMeetType()) {
                    meetLiveClick();
                } else {
                    callLiveClick();
                }
            }

        });
        // When the meeting has no live info yet, the labels keep whatever visibility the layout
        // gave them until a push arrives.
        LiveInfo liveInfo = getMeeting().getMeetingData().getLiveInfo();
        if (liveInfo != null) {
            updateLivestreamOnOffView(liveInfo.isLiving());
        }
    }

    /**
     * Shows the live button only when both the oversea environment flag and the feature gate are
     * true; for example, oversea true with the gate off gives GONE, and both true gives VISIBLE.
     */
    private void checkLiveButtonFg(boolean firstTime) {
        if (PatchProxy.proxy(new Object[]{new Byte(firstTime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29432).isSupported) {
            return;
        }
        if (mLivestreamItemHolder == null) {
            //这里的懒加载导致，有可能会执行到 空指针，做一次补丁
            return;
        }
        boolean liveButtonFg = VideoChatModuleDependency.getFeatureGatingDependency().isNeoEnable("neo_fg2_live_button_visible");
        boolean liveButtonVisible = mOverseaLegalModel.getOverseaEnv() && liveButtonFg;
        Logger.i(TAG, "[bind]  liveButtonFg=" + liveButtonFg + " , liveButtonVisible=" + liveButtonVisible);
        if (liveButtonVisible) {
            mLivestreamItemHolder.mLiveStartView.setVisibility(View.VISIBLE);
            // Onboarding is started only on the first check and only when no open id is stored
            // yet, so users already linked see no onboarding.
            if (firstTime && !TiktokUtils.hasOpenId()) {
                mLivestreamOnboardingModel.init();
            }
        } else {
            mLivestreamItemHolder.mLiveStartView.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the top-left label down by the status bar height so it is not drawn under the status
     * bar.
     */
    private void updateLeftTopLiveViewParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29433).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = mLivestreamItemHolder.mLabelInLeftTopView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // When the parent's params carry no margins, a margin-capable copy is built from them so
        // topMargin can be set.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginLayoutParams.topMargin = VCDeviceUtils.getStatusBarHeight();
        mLivestreamItemHolder.mLabelInLeftTopView.setLayoutParams(marginLayoutParams);
    }

    private void toBindTikTok() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29434).isSupported) {
            return;
        }
        mLivestreamControl.startTiktokAuth(getActivity());
    }

    /**
     * Returns true, after showing a toast, while the oversea consent vote is in progress;
     * startLiveAction then stops before asking for bind info.
     */
    private boolean checkOnVoting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29435);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mOverseaLegalModel.isOverseaVoting()) {
            VCToastUtils.showToast(R.string.View_M_LivestreamingAskingForConsent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true, after showing a toast, when this participant already has a request pending
     * with the host; requestLiveAction then shows no dialog.
     */
    private boolean checkParticipantRequesting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29436);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getMeeting().getLivestreamControl().isRequesting()) {
            VCToastUtils.showToast(R.string.View_M_LivestreamingAskingHostToAgree);
            return true;
        } else {
            return false;
        }
    }

    /**
     * When live, the title label is always shown, while the top-left label is shown only when the
     * bar is hidden so only one label is in the visible area; for example, on=true with the bar
     * visible gives title VISIBLE and top-left GONE. When not live, both are hidden.
     */
    public void updateLivestreamOnOffView(boolean on) {
        if (PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29437).isSupported) {
            return;
        }
        Logger.i(TAG, "[updateLivestreamOnOffView] on=" + on);
        if (on) {
            mLivestreamItemHolder.mLabelInTitleView.setVisibility(View.VISIBLE);
            if (isBarVisible()) {
                mLivestreamItemHolder.mLabelInLeftTopView.setVisibility(View.GONE);
            } else {
                mLivestreamItemHolder.mLabelInLeftTopView.setVisibility(View.VISIBLE);
            }
        } else {
            mLivestreamItemHolder.mLabelInTitleView.setVisibility(View.GONE);
            mLivestreamItemHolder.mLabelInLeftTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the top-left label in step with the bar as it animates in; only the living case is
     * handled, since when not live the label is already hidden.
     */
    @Override
    public void onBarAppearStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29438).isSupported) {
            return;
        }
        boolean isLiving = getMeeting().getLivestreamControl().isLiving();
        Logger.i(TAG, "[onBarAppearStart] isLiving=" + isLiving);
        if (isLiving) {
            mLivestreamItemHolder.mLabelInLeftTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of onBarAppearStart: while live, the top-left label takes over once the bar starts to
     * hide.
     */
    @Override
    public void onBarDisappearStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29439).isSupported) {
            return;
        }
        boolean isLiving = getMeeting().getLivestreamControl().isLiving();
        Logger.i(TAG, "[onBarDisappearStart] isLiving=" + isLiving);
        if (isLiving) {
            mLivestreamItemHolder.mLabelInLeftTopView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrientation(boolean isLandscape, boolean isMainScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLandscape ? (byte) 1 : (byte) 0), new Byte(isMainScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29440).isSupported) {
            return;
        }
        // The base class is updated first, then the stored orientation flag is refreshed.
        super.onOrientation(isLandscape, isMainScreen);
        mIsLandscape = isLandscape;
        Logger.i(TAG, "[onOrientation] mIsLandscape=" + mIsLandscape);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29441).isSupported) {
            return;
        }
        Logger.i(TAG, "[destroy]");
        // Listeners are removed first so no livestream callback reaches this object while its
        // dialogs and models are torn down.
        getMeeting().getLivestreamControl().removeLiveListener(this);
        getMeeting().getLivestreamControl().removeLivePullFgListener(this);
        mOverseaLegalModel.dismissDialog();
        mHostReceiveLivingRequestModel.dismissDialog();
        mLivestreamOnboardingModel.destroy();
        dismissStartLiveDialog();
        dismissStopLiveDialog();
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so repeated calls and calls before
     * any start dialog are harmless.
     */
    private void dismissStartLiveDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29442).isSupported) {
            return;
        }
        Logger.i(TAG, "[dismissStartLiveDialog]");
        if (mStartLiveDialog != null && mStartLiveDialog.isShowing()) {
            mStartLiveDialog.dismiss();
        }
    }

    /**
     * Same guard as dismissStartLiveDialog, applied to the stop dialog.
     */
    private void dismissStopLiveDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29443).isSupported) {
            return;
        }
        Logger.i(TAG, "[dismissStartLiveDialog]");
        if (mStopLiveDialog != null && mStopLiveDialog.isShowing()) {
            mStopLiveDialog.dismiss();
        }
    }

    /**
     * Handles a live-info push: refreshes both labels from the pushed living flag, then lets the
     * oversea model react to the change.
     */
    private void liveStatusChange(InMeetingData.LiveMeetingData liveData) {
        if (PatchProxy.proxy(new Object[]{liveData}, this, changeQuickRedirect, false, 29444).isSupported) {
            return;
        }
        Logger.i(TAG, "[liveStatusChange]");
        updateLivestreamOnOffView(liveData.isLiving());
        mOverseaLegalModel.voteStatusChanged(true, getActivity());
    }

    /**
     * Shows a guide bubble on the live button with one text, using the platform name filled into
     * the given string. It returns early when the button is null or GONE, so no guide points at a
     * hidden button; an INVISIBLE button still passes this check.
     */
    @Override
    public void showGuide(@StringRes int stringRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(stringRes)}, this, changeQuickRedirect, false, 29445).isSupported) {
            return;
        }
        if (mLivestreamItemHolder.mLiveStartView == null || mLivestreamItemHolder.mLiveStartView.getVisibility() == View.GONE) {
            return;
        }
        // The guide API takes parallel lists; a single entry is passed with the fixed key "key".
        List<String> texts = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        keys.add("key");
        texts.add(OverseaLegalModel.updatePlatformText(stringRes));
        mPresent.showGuideView(mLivestreamItemHolder.mLiveStartView, texts, keys);
    }

    /**
     * Only meet participants react, and only to a decline: when the response says not living, a
     * toast is shown and the local living flag is set to false. An accepting response does nothing
     * here.
     */
    private void hostResponse(InMeetingData.LiveMeetingData liveData) {
        if (PatchProxy.proxy(new Object[]{liveData}, this, changeQuickRedirect, false, 29446).isSupported) {
            return;
        }
        Logger.i(TAG, "[hostResponse]");
        if (isMeetParticipant()) {
            if (!liveData.isLiving()) {
                VCToastUtils.showInMeetingToast(R.string.View_M_HostDeclinedToLivestreamNew);
                getMeeting().getLivestreamControl().setLiving(liveData.isLiving());
            }
        }
    }

    /**
     * Handles a participant's request on the host side: the host's own start or stop dialogs and
     * any oversea dialog are closed first so the request dialog is not stacked on top of them.
     */
    private void participantRequest(InMeetingData.LiveMeetingData liveData) {
        if (PatchProxy.proxy(new Object[]{liveData}, this, changeQuickRedirect, false, 29447).isSupported) {
            return;
        }
        Logger.i(TAG, "[participantRequest]");
        dismissStartLiveDialog();
        dismissStopLiveDialog();
        mOverseaLegalModel.dismissDialog();
        mHostReceiveLivingRequestModel.receiveRequestInActivity(getActivity(), liveData);
    }

    /**
     * Host while live: opens the stop dialog and reports the account's bind status. Host while not
     * live: starts. Anyone else: asks the host, and a push event is logged.
     */
    private void meetLiveClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29448).isSupported) {
            return;
        }
        Logger.i(TAG, "[meetLiveClick]");
        boolean isHost = isHost();
        if (isHost) {
            if (getMeeting().getLivestreamControl().isLiving()) {
                stopLiveAction();
                sendLiveAccountStatusEvent(mLivestreamOnboardingModel.isBind());
            } else {
                startLiveAction();
            }
        } else {
            requestLiveAction();
            NeoHitPointEvent.create()
                    .setActionName("push_livestreaming")
                    .sendAsync("vc_meeting_page_onthecall");
        }
    }

    /**
     * Outside meet type there is no host rule, so every click goes to the start flow.
     */
    private void callLiveClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29449).isSupported) {
            return;
        }
        Logger.i(TAG, "[callLiveClick]");
        startLiveAction();
    }

    /**
     * Sends the analytics event before any check, so it is logged even when no dialog appears.
     */
    private void requestLiveAction() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29450).isSupported) {
            return;
        }
        Logger.i(TAG, "[requestLiveAction] <LiveStreamTag> start");

        NeoHitPointEvent.create().setActionName("ask_push_livestreaming")
                .sendAsync("vc_meeting_page_onthecall");

        // A pending request shows a toast and nothing else; when already live the method returns
        // without a toast, because there is nothing to ask for.
        if (!checkParticipantRequesting()) {
            boolean isLiving = getMeeting().getLivestreamControl().isLiving();
            if (isLiving) {
                return;
            }
            String message = OverseaLegalModel.updatePlatformText(R.string.View_M_AskHostToLivestreamToPlatformQuestion);
            Logger.i(TAG, "[requestLiveAction] <LiveStreamTag> showDialog");
            VCDialogUtils.showWithTitle(getActivity(), message, 2, R.string.View_G_CancelButton, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29468).isSupported) {
                        return;
                    }
                    NeoHitPointEvent.create().setActionName("cancel")
                            .put("from_source", "ask_push_livestreaming_hint")
                            .sendAsync("vc_meeting_page_onthecall");
                }
            }, R.string.View_G_ConfirmButton, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29469).isSupported) {
                        return;
                    }
                    MeetingOnTheCallEvent.sendLiveAskHostEvent(getMeeting().getVideoChat());
                    // Asks the server to forward a start request to the host; the meeting id is
                    // the only data sent with this action.
                    VcBizSender.liveMeetingRequest(getMeeting().getMeetingId(), VideoChatLiveActionRequest.Action.PARTICIPANT_REQUEST_START, null, null).start(new IVcGetDataCallback<VideoChatLiveActionResponse>() {

                        @Override
                        public void onSuccess(VideoChatLiveActionResponse data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29470).isSupported) {
                                return;
                            }
                            Logger.i(TAG, "[requestLiveAction] <LiveStreamTag> onSuccess");
                            VCToastUtils.showInMeetingToast(R.string.View_G_RequestSent);
                            // Marking the request as pending makes later clicks hit
                            // checkParticipantRequesting until the control clears the flag; on
                            // error the flag is left unchanged and the error is only logged.
                            getMeeting().getLivestreamControl().setRequesting(true);
                        }

                        @Override
                        public void onError(VcErrorResult resultData) {
                            if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29471).isSupported) {
                                return;
                            }
                            Logger.i(TAG, "[requestLiveAction] <LiveStreamTag> error=" + resultData);
                        }
                    }).postMain();

                    // Logged as soon as the request is started, without waiting for the server's
                    // answer.
                    NeoHitPointEvent.create().setActionName("confirm")
                            .put("from_source", "ask_push_livestreaming_hint")
                            .sendAsync("vc_meeting_page_onthecall");
                }
            }, false);
        }
    }

    /**
     * Cancelling the start dialog only records an analytics event; no request is sent.
     */
    private void clickStartCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29451).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("cancel")
                .put("from_source", "livestreaming_privacy_lolicy_hint")
                .sendAsync("vc_meeting_page_onthecall");
    }

    /**
     * Logs the confirm event and sends the START action; success is only logged here, because the
     * labels change only when a live-info push or status update reaches this object.
     */
    private void clickStartConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29452).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("confirm")
                .put("from_source", "livestreaming_privacy_lolicy_hint")
                .sendAsync("vc_meeting_page_onthecall");
        VcBizSender.liveMeetingRequest(getMeeting().getMeetingId(), VideoChatLiveActionRequest.Action.START, null, null).start(new IVcGetDataCallback<VideoChatLiveActionResponse>() {

            @Override
            public void onSuccess(VideoChatLiveActionResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29472).isSupported) {
                    return;
                }
                Logger.i(TAG, "[startLiveAction] <LiveStreamTag> onSuccess");
            }

            @Override
            public void onError(VcErrorResult resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29473).isSupported) {
                    return;
                }
                Logger.i(TAG, "[startLiveAction] <LiveStreamTag> error=" + resultData);
            }

        }).postMain();
    }

    /**
     * Requires a live activity and no consent vote in progress, then fetches bind info
     * asynchronously and continues in the callback.
     */
    private void startLiveAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29453).isSupported) {
            return;
        }
        Logger.i(TAG, "[startLiveAction]");
        if (!VCCommonUtils.checkActivity(getActivity())) {
            return;
        }
        if (checkOnVoting()) {
            return;
        }
        mLivestreamOnboardingModel.getBindInfo(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29474).isSupported) {
                    return;
                }
                // An unbound account goes to TikTok authorisation instead of the start dialog, and
                // the account status is reported as not associated.
                if (!mLivestreamOnboardingModel.isBind()) {
                    toBindTikTok();
                    sendLiveAccountStatusEvent(false);
                    return;
                }
                sendLiveAccountStatusEvent(true);
                // The settings message differs between meet and call meetings, chosen by
                // isMeetType.
                int messageRes = OverseaLegalModel.getSettingMsg(isMeetType());
                // Keeps the shown dialog so it can be dismissed later by destroy,
                // participantRequest or onMeetingUpgrade.
                mStartLiveDialog = (LKUIDialog) VCDialogUtils.showWithTitleAndCheckBox(getActivity(), false,
                        OverseaLegalModel.updatePlatformText(R.string.View_M_LivestreamToPlatformQuestion),
                        1, MsgWithUrlInfo.getMsgForInMeeting(messageRes),
                        VCCommonUtils.getString(R.string.View_G_ReadPrivacyPolicy), R.string.View_G_CancelButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29475).isSupported) {
                                    return;
                                }
                                clickStartCancel();
                            }
                        }, R.string.View_G_ConfirmButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29476).isSupported) {
                                    return;
                                }
                                clickStartConfirm();
                                // After confirming, bind info is fetched again so the onboarding
                                // model's state matches the server.
                                mLivestreamOnboardingModel.reGetBindInfo();
                            }
                        }, false, "", false);
            }
        });
        // Runs right after the bind-info request is made, before its callback, so it is sent
        // whether or not the account turns out to be bound.
        MeetingOnTheCallEvent.sendLiveStartEvent(getMeeting().getVideoChat());
    }

    /**
     * Maps the bind flag to "associated" or "disassociated" in the live_account_status field.
     */
    private void sendLiveAccountStatusEvent(boolean isBind) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBind ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29454).isSupported) {
            return;
        }
        NeoHitPointEvent.create().put("live_account_status", isBind ? "associated" : "disassociated")
                .setActionName("push_livestreaming")
                .sendAsync("vc_meeting_page_onthecall");
    }

    /**
     * Needs a live activity taken from the context; the stop analytics event is sent before the
     * confirm dialog, whatever the user then chooses.
     */
    private void stopLiveAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29455).isSupported) {
            return;
        }
        if (!VCCommonUtils.checkActivity(VCCommonUtils.getActivity(getContext()))) {
            return;
        }
        MeetingOnTheCallEvent.sendLiveStopEvent(getMeeting().getVideoChat());
        // The platform name from the oversea model is filled into the platformName slot of the
        // title.
        String title = UIHelper.mustacheFormat(R.string.View_M_StopLivestreamingToPlatformQuestion,
                "platformName", OverseaLegalModel.getPlatform()
        );
        mStopLiveDialog = VCDialogUtils.showWithTitle(getActivity(), title, 2, R.string.View_G_CancelButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29477).isSupported) {
                    return;
                }
                // The stop-confirm event gets true on cancel here and false on confirm below.
                LivestreamEvent.sendLiveStopConfirmEvent(true, getMeeting().getVideoChat());
                NeoHitPointEvent.create().setActionName("cancel")
                        .put("from_source", "stop_livestreaming_hint")
                        .sendAsync("vc_meeting_page_onthecall");
            }

        }, R.string.View_G_ConfirmButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 29478).isSupported) {
                    return;
                }
                LivestreamEvent.sendLiveStopConfirmEvent(false, getMeeting().getVideoChat());
                VcBizSender.liveMeetingRequest(getMeeting().getMeetingId(), VideoChatLiveActionRequest.Action.STOP, null, null).start(new IVcGetDataCallback<VideoChatLiveActionResponse>() {

                    @Override
                    public void onSuccess(VideoChatLiveActionResponse data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29479).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "[stopLiveAction] <LiveStreamTag> onSuccess");
                        // On success the living flag is cleared locally at once, instead of
                        // waiting for a push; on error only a log line is written and the flag
                        // stays as it was.
                        getMeeting().getLivestreamControl().setLiving(false);

                    }

                    @Override
                    public void onError(VcErrorResult resultData) {
                        if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29480).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "[stopLiveAction] <LiveStreamTag> error=" + resultData);
                    }
                }).postMain();

                NeoHitPointEvent.create().setActionName("confirm")
                        .put("from_source", "stop_livestreaming_hint")
                        .sendAsync("vc_meeting_page_onthecall");
            }

        }, false);
        // Logged right after the dialog is shown, before the user has answered it.
        NeoHitPointEvent.create().setActionName("stop_livestreaming")
                .sendAsync("vc_meeting_page_onthecall");
    }

    /**
     * Routes each push by its type; types other than these three are ignored.
     */
    @Override
    public void onLivestreamData(InMeetingData.LiveMeetingData liveData) {
        if (PatchProxy.proxy(new Object[]{liveData}, this, changeQuickRedirect, false, 29456).isSupported) {
            return;
        }
        if (liveData.getType() == InMeetingData.LiveMeetingData.Type.LIVE_INFO_CHANGE) {
            liveStatusChange(liveData);
        } else if (liveData.getType() == InMeetingData.LiveMeetingData.Type.PARTICIPANT_REQUEST) {
            participantRequest(liveData);
        } else if (liveData.getType() == InMeetingData.LiveMeetingData.Type.HOST_RESPONSE) {
            hostResponse(liveData);
        }
    }

    @Override
    public void onLivestreamStatusUpdate(LiveInfo liveInfo) {
        if (PatchProxy.proxy(new Object[]{liveInfo}, this, changeQuickRedirect, false, 29457).isSupported) {
            return;
        }
        // Refreshes the labels and resets the oversea vote status for the activity multi display
        // mode.
        updateLivestreamOnOffView(liveInfo.isLiving());
        mOverseaLegalModel.initVoteStatus(Meeting.DisplayMode.ACTIVITY_MULTI, getActivity());
    }

    /**
     * On success the onboarding is marked as shown under its preference key and started again with
     * the new account; on failure nothing changes.
     */
    @Override
    public void onTiktokAuthResult(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29458).isSupported) {
            return;
        }
        Logger.i(TAG, "onTiktokAuthResult  success: " + isSuccess);
        if (isSuccess) {
            mLivestreamOnboardingModel.setHasShowOnBoarding("isLivestreamSettingOnboarded");
            mLivestreamOnboardingModel.init();
        }
    }

    @Override
    public void onMyIdentityChanged(boolean isHost) {
    }


    /**
     * After an upgrade to a meet, a participant's click goes to the request path, so any open
     * start or stop dialog from the call is closed.
     */
    @Override
    public void onMeetingUpgrade(VideoChat.Type type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 29459).isSupported) {
            return;
        }
        Logger.i(TAG, "[onMeetingUpgrade] <LiveStreamTag> type=" + type);
        if (type == VideoChat.Type.MEET && isMeetParticipant()) {
            dismissStartLiveDialog();
            dismissStopLiveDialog();
        }
    }

    @Override
    public void onRequestingTimeout() {

    }

    /**
     * Feature-gate data has arrived, so visibility is checked again with firstTime false, which
     * keeps onboarding from being started a second time.
     */
    @Override
    public void onPullLiveFgSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29460).isSupported) {
            return;
        }
        checkLiveButtonFg(false);
    }

    /**
     * On failure the button keeps the visibility set by the last check.
     */
    @Override
    public void onPullLiveFgFail() {
    }
}
