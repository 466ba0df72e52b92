/*
 * Hosts the in-meeting invite screen in a dialog that can open at full height or as a half view
 * and later expand. Each show or showAsHalfModel builds a fresh VideoChatInvitePresenter from the
 * activity, the meeting, the invite data and the dependency object. That object lets the
 * presenter's view bind to the inflated root, close the dialog, toggle the keyboard and open the
 * share or selected-members dialogs. Touch interception, keyboard hiding on dismiss and
 * participant-limit updates are passed to the presenter. The invite data is set with
 * setVideoChatInviteData before showing, since both the presenter and the share dialog read it.
 */
package com.ss.android.vc.meeting.module.selectinvitee;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.KeyboardUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.IDialogActionListener;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.feedback.SoftKeyboardState;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.selectinvitee.view.VideoChatInviteView;
import com.ss.android.vc.meeting.module.share.ShareVideoChatData;
import com.ss.android.vc.meeting.module.share.VideoChatShareDialog;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;
import com.ss.android.vc.meeting.module.share.selected.VideoChatShareSelectedDialog;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 会中邀请弹框
 */
public class VideoChatInviteDialog extends MeetingBaseDialog implements IDialogActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VideoChatInviteDialog";
    private Activity mActivity;
    private View mRootView;
    private InviteDialogBean inviteDialogBean;
    private VideoChatInvitePresenter mPresenter;
    public static final int requestCode = 10000;
    /**
     * True only between showAsHalfModel and the next expandHalfToWhole or show. The keyboard
     * listener checks it so that it expands a half dialog at most once.
     */
    private boolean isHalfMode = false;

    public VideoChatInviteDialog(Activity activity, Meeting meeting) {
        super(activity, meeting);
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public VideoChatInviteDialog setVideoChatInviteData(InviteDialogBean inviteDialogBean) {
        this.inviteDialogBean = inviteDialogBean;
        return this;
    }

    @Override
    public View createContentView(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30803);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The activity is kept because the presenter, the keyboard listener and the dependency
        // callbacks use it. mRootView is the target that injectView binds views to, so this must
        // run before the presenter injects its view.
        mActivity = activity;
        mRootView = View.inflate(mActivity, R.layout.dialog_videochat_invite, null);
        return mRootView;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30804).isSupported) {
            return;
        }
        // A new presenter replaces any earlier one on every show. It is created before super.show
        // so it exists when the dialog appears.
        mPresenter = new VideoChatInvitePresenter(mActivity, getMeeting(), inviteDialogBean, dependency);
        mPresenter.create();
        super.show();
        isHalfMode = false;
    }

    @Override
    public void showAsHalfModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30805).isSupported) {
            return;
        }
        mPresenter = new VideoChatInvitePresenter(mActivity, getMeeting(), inviteDialogBean, dependency);
        mPresenter.create();
        super.showAsHalfModel();
        isHalfMode = true;
        // Only half mode registers the keyboard listener, because its one job is to expand a half
        // dialog.
        initKeyBoardListener();
    }

    @Override
    public void expandHalfToWhole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30806).isSupported) {
            return;
        }
        super.expandHalfToWhole();
        isHalfMode = false;
    }

    private void initKeyBoardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30807).isSupported) {
            return;
        }

        SoftKeyboardState softKeyboardState = new SoftKeyboardState(mActivity);
        softKeyboardState.setOnKeyboardStateChangedListener(new SoftKeyboardState.OnKeyboardStateChangedListener() {

            @Override
            public void onKeyboardStateChanged(boolean open, int softKeyboardHeight) {
                if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Integer(softKeyboardHeight)}, this, changeQuickRedirect, false, 30818).isSupported) {
                    return;
                }
                // All three must hold: the listener's open flag, the utility's own check, and half
                // mode. Once expandHalfToWhole clears isHalfMode, later keyboard openings do
                // nothing.
                if (KeyboardUtils.isKeyboardShowing(mActivity) && open && isHalfMode) {
                    expandHalfToWhole();
                }
            }
        });
    }

    @Override
    public boolean couldDialogInterceptTouchEvent(int direction, int y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(direction), new Integer(y)}, this, changeQuickRedirect, false, 30808);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Direction 0 lets the dialog take the gesture only at the list bottom, and any other
        // value only at the top. mPresenter is assigned only by the show methods, so this relies
        // on one of them having run.
        if (direction == 0) {
            return mPresenter.isReachListBottom();
        } else {
            return mPresenter.isReachListTop();
        }

    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public LinearLayout.LayoutParams getContentAddedParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30809);
        if (proxyResult.isSupported) {
            return (LinearLayout.LayoutParams) proxyResult.result;
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void beforeDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30810).isSupported) {
            return;
        }
        // The null check covers a dismiss that happens before any show has created the presenter.
        if (mPresenter != null) {
            mPresenter.hideKeyBoard();
        }
    }

    @Override
    public void updateParticipantMaxNum(int maxNum) {
        if (PatchProxy.proxy(new Object[]{maxNum}, this, changeQuickRedirect, false, 30811).isSupported) {
            return;
        }
        // The new cap is written to the model and the view's count is refreshed. Before the
        // presenter exists, the update is dropped.
        if (mPresenter != null) {
            mPresenter.getPresenterModel().setMaxParticipantConfigCount(maxNum);
            mPresenter.getPresenterView().updateSelectCount();
        }
    }

    /**
     * This is a field initializer, so the object exists from construction and is passed to each
     * new presenter in show and showAsHalfModel.
     */
    VideoChatInviteView.ViewDependency dependency = new VideoChatInviteView.ViewDependency() {
        @Override
        public void injectView(IVideoChatInviteContract.IView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30812).isSupported) {
                return;
            }
            // Binds the given view's annotated fields to views inside mRootView, which
            // createContentView inflated.
            ButterKnife.bind(view, mRootView);
        }

        @Override
        public void finish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30813).isSupported) {
                return;
            }
            dismiss();
        }

        @Override
        public void toggleKeyboard(boolean showInput, View v) {
            if (PatchProxy.proxy(new Object[]{new Byte(showInput ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 30814).isSupported) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A true flag forces the soft input open for v, and false hides it using v's window
            // token. If no input service is returned, nothing happens.
            if (imm != null && showInput) {
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            } else if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        @Override
        public void goToShareDialog(boolean isShow, int height) {
            if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), new Integer(height)}, this, changeQuickRedirect, false, 30816).isSupported) {
                return;
            }
            // Without meeting settings the lock state is unknown, so the share dialog is not
            // opened at all.
            if (getMeeting().getVideoChat() == null || getMeeting().getVideoChat().getVideoChatSettings() == null) {
                return;
            }
            if (!getMeeting().getVideoChat().getVideoChatSettings().isLocked()) {
                ShareVideoChatData data = new ShareVideoChatData(inviteDialogBean.getMeetingId(), inviteDialogBean.getVendorType());
                VideoChatShareDialog dialog = new VideoChatShareDialog(mActivity, getMeeting()).setShareVideoChatData(data);
                dialog.show();
                // Called after show so the new dialog can adjust to the keyboard state and height
                // that the caller passes.
                dialog.updateUIByKeyboard(isShow, height);
            } else {
                LKUIToast.show(mActivity, R.string.View_M_MeetingLocked);
            }
        }

        @Override
        public void goToChatSelected(List<InviteSelectBean> selectedMembers) {
            if (PatchProxy.proxy(new Object[]{selectedMembers}, this, changeQuickRedirect, false, 30815).isSupported) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.hideKeyBoard();
            }
            ArrayList<VideoChatShareItem> items = new ArrayList<>();
            for (InviteSelectBean data : selectedMembers) {
                // Each selected bean becomes a share item carrying its id, name, avatar,
                // description, external flag, zen-mode end time and accept status. The two false
                // flags and the null are fixed for invite entries.
                VideoChatShareItem shareItem = new VideoChatShareItem(data.getId(), data.getName(), data.getAvatarKey(), data.getDescription(), false, false, null, data.isExternal(), data.getZenModeEndTime(), data.getAcceptStatus());
                items.add(shareItem);
            }
            VideoChatShareSelectedDialog videoChatShareSelectedDialog = new VideoChatShareSelectedDialog(mActivity, getMeeting());
            videoChatShareSelectedDialog.setSelectedData(items).setSelectedFromInvite(true).setOnSaveListener(new VideoChatShareSelectedDialog.Companion.OnSaveListener() {
                @Override
                public void onSave(@NonNull VideoChatShareItem[] selectedData, int resultCode) {
                    if (PatchProxy.proxy(new Object[]{selectedData, new Integer(resultCode)}, this, changeQuickRedirect, false, 30817).isSupported) {
                        return;
                    }
                    // The ids of the items handed to onSave are passed on as ids to delete, so an
                    // empty array yields an empty id list.
                    String[] deleteIds = new String[selectedData.length];
                    for (int i = 0; i < selectedData.length; i++) {
                        deleteIds[i] = selectedData[i].getId();
                    }
                    mPresenter.handleDeletedActions(deleteIds);
                }
            }).setSelectedFromInvite(true).show();


        }
    };
}
