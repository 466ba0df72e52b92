/*
 * Drives the floating views of a follow (shared document) session: in-meeting toasts, the bubble
 * naming the sharer, the floating window and the minimize window. Window operations are posted
 * through UICallbackExecutor rather than run inline, and they call FollowWindowUtil and the
 * minimize window from there. The sharer name and device ids come from the FollowControl's config.
 * The busy-ringing and paused flags in that config decide whether windows are shown, and keyboard
 * changes hide or restore them.
 */
package com.ss.android.vc.meeting.module.follow;

import android.text.TextUtils;

import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.module.follow.minimize.FollowMinimizeWindow;

public class FollowViewControl {
    private static final String TAG = "FollowLog_" + FollowViewControl.class.getSimpleName();

    /**
     * Source of the shared config (sharer name, follow info, busy-ringing and paused flags), which
     * is read afresh on every call rather than cached here.
     */
    private FollowControl followControl;
    private FollowMinimizeWindow followMinimizeWindow;

    public FollowViewControl(FollowControl followControl) {
        this.followControl = followControl;
        // The minimize window is given followControl::destroyFollow as its callback, bound to this
        // same FollowControl.
        this.followMinimizeWindow = new FollowMinimizeWindow(this.followControl::destroyFollow);
    }

    /**
     * Maps each toast scene to one string; the three name-bearing scenes fill the "name"
     * placeholder with the config's mUserName. A scene with no matching branch shows no toast.
     */
    public void onShowToast(FollowConfig.FollowToastScene followToastScene) {
        Logger.i(TAG, "[onShowToast] followToastScene = " + followToastScene);
        if (followToastScene == FollowConfig.FollowToastScene.SCENE_SHARING_DOC) {
            VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_VM_SharingDocNameBraces, "name", followControl.getFollowConfig().mUserName));
        } else if (followToastScene == FollowConfig.FollowToastScene.SCENE_CAN_VIEW_ON_OWN_ORNOT) {
            // This scene shows either the cannot-view-on-own or the can-view-on-own text,
            // depending on whether force follow is on at the moment of the call.
            VCToastUtils.showInMeetingToast(VcContextDeps.getAppContext().getString(followControl.isForceFollow() ? R.string.View_VM_YouCannotViewOnOwn : R.string.View_VM_YouCanViewOnOwn));
        } else if (followToastScene == FollowConfig.FollowToastScene.SCENE_UPDATE_T0_FOLLOW) {
            VCToastUtils.showInMeetingToast(R.string.View_VM_UpdateToFollow);
        } else if (followToastScene == FollowConfig.FollowToastScene.SCENE_SYNC_POSITION_WITH_NAME) {
            VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_VM_PositionSyncedNameBraces, "name", followControl.getFollowConfig().mUserName));
        } else if (followToastScene == FollowConfig.FollowToastScene.SCENE_CAN_VIEW_BY_SELF) {
            VCToastUtils.showInMeetingToast(R.string.View_VM_CanViewBySelf);
        } else if (followToastScene == FollowConfig.FollowToastScene.SCENE_ASSIGN_SHARING_DOC) {
            VCToastUtils.showInMeetingToast(UIHelper.mustacheFormat(R.string.View_VM_AssignedYouToShareNameBraces, "name", followControl.getFollowConfig().mUserName));
        }
    }

    public void createFollowWindow() {
        Logger.i(TAG, "[createFollowWindow]");
        // When the sharer name is null or empty, no bubble is created, so later show calls find no
        // bubble and do nothing.
        if (!TextUtils.isEmpty(followControl.getFollowConfig().mUserName)) {
            UICallbackExecutor.post(() -> {
                FollowWindowUtil.createUserNameWindow(followControl.getFollowConfig().mUserName, followControl.getDeviceId());
            });
        }
    }

    public void updateFollowWindow() {
        Logger.i(TAG, "[updateFollowWindow]");
        if (!TextUtils.isEmpty(followControl.getFollowConfig().mUserName)) {
            UICallbackExecutor.post(() -> {
                // The device id here comes from mFollowInfo; FollowWindowUtil compares it with the
                // local device id to choose the bubble text.
                FollowWindowUtil.updateUserNameWindow(followControl.getFollowConfig().mUserName, followControl.getFollowConfig().mFollowInfo.getDeviceId());
            });
        }
    }

    public void showFollowWindow() {
        Logger.i(TAG, "[showFollowWindow]");
        UICallbackExecutor.post(() -> {
            // Busy ringing is checked inside the posted task, so the value at run time decides;
            // while ringing, none of the three windows is shown.
            if (!followControl.getFollowConfig().isBusyRinging.get()) {
                FollowWindowUtil.showFloatingWindowView();
                FollowWindowUtil.showUserNameWindow();
                followMinimizeWindow.show();
            }
        });
    }

    public void dismissFollowWindow() {
        Logger.i(TAG, "[dismissFollowWindow]");
        UICallbackExecutor.post(() -> {
            FollowWindowUtil.dismissUserNameWindow();
            followMinimizeWindow.dismiss();
            // The floating window view is hidden only while busy ringing; otherwise it stays up
            // and only the name bubble and minimize window go away.
            if (followControl.getFollowConfig().isBusyRinging.get()) {
                FollowWindowUtil.hideFloatingWindowView();
            }
        });

    }

    public void destroyFollowWindow() {
        Logger.i(TAG, "[destroyFollowWindow]");
        UICallbackExecutor.post(() -> {
            FollowWindowUtil.destroyUserNameWindow();
            followMinimizeWindow.destroy();
        });

    }

    public void onKeyboardStateChanged(boolean isShowKeyboard) {
        Logger.i(TAG, "[onKeyboardStateChanged]");
        // Showing the keyboard hides the windows; hiding it restores them only when the session is
        // not paused, so a paused session stays hidden.
        if (isShowKeyboard) {
            dismissFollowWindow();
        } else {
            if (!followControl.getFollowConfig().isPaused.get()) {
                showFollowWindow();
            }
        }
    }

    public void onTitleBarStateChanged(final float percent) {
        Logger.i(TAG, "[onTitleBarStateChanged] percent = " + percent);
        UICallbackExecutor.post(() -> {
            // percent is passed straight through as the minimize window's background alpha.
            followMinimizeWindow.setBackgroundAlpha(percent);
        });

    }
}
