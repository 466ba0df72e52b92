/*
 * Drives the meeting-launch preview screen, turning join results into toasts and managing the
 * topic field. On init it fills the topic with a default built from the logged-in user's name.
 * getMeetingTitle prefers the field's text while the field has focus, otherwise the stored title,
 * and falls back to the delegate's default topic when either is blank. Keyboard visibility moves
 * focus onto or off the field. On resume the keyboard is reopened after a delay if the field is
 * empty or the keyboard was showing.
 */
package com.ss.android.vc.meeting.module.preview.launch;

import android.content.Context;
import android.text.TextUtils;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.utils.VCNetworkUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseView;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.VideoChatManager;

public class MeetingPreviewLaunchView extends MeetingPreviewBaseView<IVCPreviewLaunchContract.IView.Delegate>
        implements IVCPreviewLaunchContract.IView {
    /**
     * Redirect hook checked at the start of each overriding method. When the proxy reports the
     * call as supported, the method returns at once, using the proxy's result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    MeetingPreviewLaunchView(BaseActivity activity, ViewDependency viewDependency) {
        super(activity, viewDependency);
    }

    @Override
    public void showJoinMeetingFailToast(JoinMeetingResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30507).isSupported) {
            return;
        }

        // Maps the response type to a message. Any type not listed here falls through to the
        // generic join-failure toast.
        if (response.type == JoinMeetingResponse.Type.PARTICIPANT_LIMIT_EXCEED) {
            // The participant cap is read from the current video chat config, so the toast shows
            // the configured limit.
            int maxRtcParticipantCount = VideoChatManager.getInstance().getVideoChatConfig().getMaxRtcParticipantCount();
            LKUIToast.show(VcContextDeps.getAppContext(), VcContextDeps.getAppContext().getString(R.string.View_M_LimitReachedPercentDee, maxRtcParticipantCount));
        } else if (response.type == JoinMeetingResponse.Type.MEETING_ENDED) {
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_MeetingHasEnded);
        } else if (response.type == JoinMeetingResponse.Type.VOIP_BUSY
                || response.type == JoinMeetingResponse.Type.VC_BUSY) {
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_CurrentlyInCall);
        } else if (response.type == JoinMeetingResponse.Type.VERSION_LOW) {
            // VERSION_LOW shows the upgrade dialog only when an upgrade dependency exists and
            // reports a newer version. Otherwise it just asks the user to update.
            if (VideoChatModuleDependency.getAppUpgradeDependency() != null && VideoChatModuleDependency.getAppUpgradeDependency().isHasNewVersion()) {
                showAppUpgradeConfirmDialog();
            } else {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_UpdateToUse);
            }
        } else {
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
        }
    }

    @Override
    public void showJoinMeetingErrorToast(VcErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30508).isSupported) {
            return;
        }
        // Skips null results and errors whose toast was already shown, which avoids a duplicate
        // toast. Network availability then chooses between the generic failure message and the
        // no-connection message.
        if (errorResult != null && !errorResult.isToastShown) {
            if (VCNetworkUtils.isNetworkAvailable()) {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
            } else {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_NoConnection);
            }
        }
    }


    @Override
    public String getMeetingTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30509);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String title = mMeetingTitle.trim();
        // While the field has focus, its current text is used instead of mMeetingTitle. Example: a
        // focused field holding only spaces trims to empty, so the delegate's default topic is
        // returned.
        if (mTitleEv.hasFocus()) {
            title = mTitleEv.getText().toString().trim();
        }
        return TextUtils.isEmpty(title) ? mViewDelegate.getDefaultTopic() : title;
    }

    @Override
    public void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30510).isSupported) {
            return;
        }
        // If inputManager is null, nothing is hidden.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(mTitleEv.getWindowToken(), 0);
        }
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30511).isSupported) {
            return;
        }
        // Shows the keyboard on the topic field after 500 ms, posted through the field's queue.
        // This happens only when the field is empty or the keyboard was showing.
        if (TextUtils.isEmpty(mTitleEv.getText()) || mIsKeyboardShowing) {
            mTitleEv.postDelayed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30514).isSupported) {
                    return;
                }
                showKeyBoard(mTitleEv);
            }, 500);
        }
    }

    @Override
    public void onViewInited() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30512).isSupported) {
            return;
        }
        super.onViewInited();
        mTitleEv.setHint(VcContextDeps.getAppContext().getResources().getString(R.string.View_N_MeetingTopic));
        String name = VideoChatModule.getDependency().getLoginDependency().getLoginUserName();
        // Without a login name the field keeps only its hint, and mMeetingTitle is left unchanged.
        if (!TextUtils.isEmpty(name)) {
            mMeetingTitle = UIHelper.mustacheFormat(R.string.View_M_DefaultTopicCallerNameBraces, "callerName", name);
            mTitleEv.setText(mMeetingTitle);
        }
        if (!DesktopUtil.isDesktopMode((Context) mActivity)) {
            mTitleEv.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener());
        }
    }

    @Override
    public void onKeyborardStateChanged(boolean isShowing) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isShowing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30513).isSupported) {
            return;
        }
        super.onKeyborardStateChanged(isShowing);
        // Focus follows the keyboard, and that focus decides whether getMeetingTitle reads the
        // field's live text.
        if (isShowing) {
            mTitleEv.requestFocus();
        } else {
            mTitleEv.clearFocus();
        }
    }
}
