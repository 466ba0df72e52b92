/*
 * Builds the preview page every entry shares from the activity's layout and keeps the page's
 * state: camera, microphone, loading and keyboard flags. create() finds the views, wires the
 * buttons and then calls onViewInited, which already calls into the delegate, so setViewDelegate
 * has to run before create. Button taps only flip local flags and redraw; the delegate and model
 * read the flags back through isCameraBtnOn, isAudioBtnOn and isSpeakerBtnOn when the join is
 * sent. startLoading and endLoading bracket a request so that a second tap on join is ignored. The
 * error and fail toasts turn a failed request or a refused join into a message.
 */
package com.ss.android.vc.meeting.module.preview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.component.ui.toast.LKUIToast;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.mvp.BaseView;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCNetworkUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.AudioManageDialog;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.VideoChatManager;

/**
 * The page all previews share (activity_meeting_preview): title, topic field, camera, microphone and
 * speaker buttons, the join button and a loading state. Subclasses show the fields their entry
 * needs and answer the entry's own view calls.
 */
public abstract class MeetingPreviewBaseView<VD extends IVCPreviewBaseContract.IView.Delegate> extends BaseView<VD>
        implements IVCPreviewBaseContract.IView<VD> {

    private static final String TAG = "MeetingPreviewBaseView";
    /**
     * Used as both width and height of the avatar image request, so the loader is asked for 96 by
     * 96.
     */
    private static final int AVATAR_SIZE = 96;
    /**
     * Intent extra read in onViewInited; when it is missing or empty the title keeps the layout's
     * text.
     */
    private static final String PARAM_MEETING_TITLE = "param_meeting_title";

    protected final BaseActivity mActivity;
    protected final ViewDependency mViewDependency;
    /**
     * Same object the base class holds, kept with its entry-specific type VD so subclasses can
     * call the entry's own delegate methods; null until setViewDelegate.
     */
    protected VD mViewDelegate;
    /**
     * Null until create() runs; showKeyBoard and hideKeyBoard check it for that reason.
     */
    protected InputMethodManager inputManager;

    protected TextView mTitleTv;
    protected EditText mTitleEv;
    protected EditText mMeetingNoEv;
    protected EditText mNicknameEv;
    protected ImageView mAvatarIv;
    protected ImageView mCameraBtn;
    protected ImageView mMicBtn;
    protected ImageView mSpeakerBtn;
    protected TextView mJoinBtn;
    protected View mLoadingView;
    protected View mCloseBtn;

    /**
     * The topic the page proposes; the launch page fills it with the default topic.
     */
    protected String mMeetingTitle = "";
    /**
     * Last keyboard state the layout listener saw; only onKeyborardStateChanged sets it, so an
     * override that skips super makes the listener report the same change on every layout pass.
     */
    protected boolean mIsKeyboardShowing;
    /**
     * True from startLoading until endLoading; onConfirmJoinClicked ignores taps while it is set.
     */
    protected boolean mIsLoading;
    /**
     * Both start on; onViewInited then replaces the microphone value from the delegate's
     * mute-on-entry setting.
     */
    protected boolean mIsCameraOn = true;
    protected boolean mIsAudioOn = true;

    /**
     * Built lazily and reused, so destroy() removes the same instance that was registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    public MeetingPreviewBaseView(BaseActivity activity, ViewDependency viewDependency) {
        mActivity = activity;
        mViewDependency = viewDependency;
    }

    @Override
    public void setViewDelegate(VD viewDelegate) {
        super.setViewDelegate(viewDelegate);
        // Stored again here because the base class keeps it without the VD type.
        mViewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        super.create();
        // The dependency gets the view before any field is looked up.
        mViewDependency.injectView(this);
        inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mTitleTv = mActivity.findViewById(R.id.vc_preview_title);
        mTitleEv = mActivity.findViewById(R.id.vc_preview_topic_et);
        mMeetingNoEv = mActivity.findViewById(R.id.vc_preview_meeting_number_et);
        mNicknameEv = mActivity.findViewById(R.id.vc_preview_nickname_et);
        mAvatarIv = mActivity.findViewById(R.id.vc_preview_avatar);
        mCameraBtn = mActivity.findViewById(R.id.vc_preview_camera_btn);
        mMicBtn = mActivity.findViewById(R.id.vc_preview_mic_btn);
        mSpeakerBtn = mActivity.findViewById(R.id.vc_preview_speaker_btn);
        mJoinBtn = mActivity.findViewById(R.id.vc_preview_join_btn);
        mLoadingView = mActivity.findViewById(R.id.vc_preview_loading);
        mCloseBtn = mActivity.findViewById(R.id.vc_preview_close);

        // A toggle changes only the flag and the selected look; nothing reaches the meeting until
        // join is pressed.
        mCameraBtn.setOnClickListener(v -> {
            mIsCameraOn = !mIsCameraOn;
            updateButtons();
        });
        mMicBtn.setOnClickListener(v -> {
            mIsAudioOn = !mIsAudioOn;
            updateButtons();
        });
        mSpeakerBtn.setOnClickListener(v -> onSpeakerClicked());
        // Goes through onConfirmJoinClicked so the loading guard applies to taps.
        mJoinBtn.setOnClickListener(v -> onConfirmJoinClicked());
        // Closing hides the keyboard first, then lets the dependency close the page.
        mCloseBtn.setOnClickListener(v -> dismissPreviewPage());
        // The topic the user typed is kept once the field loses focus.
        mTitleEv.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // The field is read only on focus loss, so text typed while it still has focus is
                // not yet in mMeetingTitle.
                mMeetingTitle = mTitleEv.getText().toString();
            }
        });
        onViewInited();
    }

    /**
     * Runs once the views are found. Each entry shows its own fields (topic to launch, number and
     * nickname to join by number, nickname for an interview); the microphone starts off when the
     * meeting mutes joiners; the page shows the login user's avatar.
     */
    public void onViewInited() {
        // For example, TYPE_JOIN_INTERVIEW hides the topic and number fields and shows only the
        // nickname field.
        int type = mViewDependency.getPreviewType();
        mTitleEv.setVisibility(type == PreviewType.TYPE_LAUNCH ? View.VISIBLE : View.GONE);
        mMeetingNoEv.setVisibility(type == PreviewType.TYPE_JOIN_MEETING_NUMBER ? View.VISIBLE : View.GONE);
        mNicknameEv.setVisibility(type == PreviewType.TYPE_JOIN_MEETING_NUMBER
                || type == PreviewType.TYPE_JOIN_INTERVIEW ? View.VISIBLE : View.GONE);
        String title = mActivity.getIntent().getStringExtra(PARAM_MEETING_TITLE);
        if (title != null && title.length() > 0) {
            mTitleTv.setText(title);
        }
        // Overwrites the default true: a meeting that mutes on entry starts with the microphone
        // off. Needs mViewDelegate, which is why the delegate is set before create().
        mIsAudioOn = !mViewDelegate.isMuteOnEntry();
        updateButtons();
        mViewDelegate.showAvatarView();
    }

    /**
     * The request failed: no connection, or the join did not go through. Nothing when a toast
     * for this error was already shown.
     */
    public void showJoinMeetingErrorToast(VcErrorResult errorResult) {
        // A null result shows nothing; isToastShown stops a second toast for the same error; the
        // network check picks between the no-connection and the generic message.
        if (errorResult != null && !errorResult.isToastShown) {
            if (VCNetworkUtils.isNetworkAvailable()) {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
            } else {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_NoConnection);
            }
        }
    }

    /**
     * The server answered but did not let the user in: says why.
     */
    public void showJoinMeetingFailToast(JoinMeetingResponse response) {
        // The response type picks the message; for PARTICIPANT_LIMIT_EXCEED the configured maximum
        // participant count is formatted into the text.
        if (response.type == JoinMeetingResponse.Type.PARTICIPANT_LIMIT_EXCEED) {
            int maxRtcParticipantCount = VideoChatManager.getInstance().getVideoChatConfig().getMaxRtcParticipantCount();
            LKUIToast.show(VcContextDeps.getAppContext(), VcContextDeps.getAppContext().getString(R.string.View_M_LimitReachedPercentDee, maxRtcParticipantCount));
        } else if (response.type == JoinMeetingResponse.Type.MEETING_ENDED) {
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_MeetingHasEnded);
        } else if (response.type == JoinMeetingResponse.Type.VOIP_BUSY || response.type == JoinMeetingResponse.Type.VC_BUSY) {
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_CurrentlyInCall);
        } else if (response.type == JoinMeetingResponse.Type.VERSION_LOW) {
            // The upgrade dialog is offered only when an upgrade dependency exists and reports a
            // new version; otherwise a plain "update to use" toast.
            if (VideoChatModuleDependency.getAppUpgradeDependency() != null && VideoChatModuleDependency.getAppUpgradeDependency().isHasNewVersion()) {
                showAppUpgradeConfirmDialog();
            } else {
                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_G_UpdateToUse);
            }
        } else {
            // Every other type, SUCCESS included, ends here with the generic failure message.
            LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
        }
    }

    /**
     * Plain speaker route (no headphones, no Bluetooth): the button toggles the loudspeaker; else
     * the route dialog opens.
     */
    protected void onSpeakerClicked() {
        MeetingAudioManager audioManager = mViewDelegate.getMeetingAudioManager();
        // Only the Default route toggles directly; any other route type opens the dialog so the
        // user can pick the output.
        if (audioManager.getType() == MeetingAudioManager.AudioType.Default) {
            audioManager.switchAudio();
        } else {
            new AudioManageDialog(mActivity, audioManager).show();
        }
    }

    /**
     * Redraws all three buttons from state: camera and microphone from the flags, speaker by
     * asking the audio manager each time.
     */
    protected void updateButtons() {
        mCameraBtn.setSelected(mIsCameraOn);
        mMicBtn.setSelected(mIsAudioOn);
        mSpeakerBtn.setSelected(isSpeakerBtnOn());
    }

    @Override
    public void onConfirmJoinClicked() {
        // A join already in flight swallows the tap, so only one request runs at a time.
        if (mIsLoading) {
            return;
        }
        mViewDelegate.clickGoMeetingBtn();
    }

    @Override
    public void startLoading() {
        mIsLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        // The button is disabled as well as guarded by the flag.
        mJoinBtn.setEnabled(false);
    }

    @Override
    public void endLoading() {
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
        mJoinBtn.setEnabled(true);
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public void dismissPreviewPage() {
        hideKeyBoard();
        mViewDependency.dismissPreviewPage();
    }

    @Override
    public void recoveryState() {
        // Leaves loading and redraws, so the page is usable again after a failed or cancelled
        // join.
        endLoading();
        updateButtons();
    }

    @Override
    public void onMeetingInfoUpdate(VideoChat videoChat) {
        // A null meeting, or one without settings, changes nothing and the page keeps its title.
        if (videoChat == null) {
            return;
        }
        if (videoChat.getVideoChatSettings() != null) {
            // Mute on entry can turn the microphone off but never back on, so a microphone the
            // user switched off stays off.
            if (videoChat.getVideoChatSettings().isMuteOnEntry()) {
                mIsAudioOn = false;
                updateButtons();
            }
            onLoadMeetingTitleSuccess(videoChat.getVideoChatSettings().getTopic());
        }
    }

    @Override
    public void onAudioStateChanged(MeetingAudioManager.AudioType curType, boolean type1Available,
                                    MeetingAudioManager.AudioType preType, boolean type2Available, boolean isModify, String from) {
        Logger.i(TAG, "[onAudioStateChanged] " + preType + "(" + type2Available + ") -> " + curType + "(" + type1Available
                + "), modify = " + isModify + ", from " + from);
        // The speaker button's selected look follows type1Available here rather than
        // getIsOutSpeaker, until the next updateButtons redraws it.
        mSpeakerBtn.setSelected(type1Available);
    }

    @Override
    public void onMeetingInfoLoadFailed() {
        // Only logs; the title from the intent or layout stays.
        Logger.e(TAG, "[onMeetingInfoLoadFailed] the page keeps its own title");
    }

    @Override
    public void onLoadMeetingTitleSuccess(String meetingTitle) {
        // A null or empty topic keeps the current title.
        if (meetingTitle != null && meetingTitle.length() > 0) {
            mTitleTv.setText(meetingTitle);
        }
    }

    @Override
    public void onGetAvatarDataSuccess(OpenChatter openChatter) {
        // Loads the chatter's avatar key into the avatar view at AVATAR_SIZE on each side;
        // openChatter must not be null.
        VideoChatModuleDependency.getImageDependency().loadImage(mActivity, openChatter.getAvatarKey(), mAvatarIv,
                AVATAR_SIZE, AVATAR_SIZE, null);
    }

    @Override
    public boolean isCameraBtnOn() {
        return mIsCameraOn;
    }

    @Override
    public boolean isAudioBtnOn() {
        return mIsAudioOn;
    }

    @Override
    public boolean isSpeakerBtnOn() {
        // Not cached: the audio manager is asked on every call.
        return mViewDelegate.getMeetingAudioManager().getIsOutSpeaker();
    }

    @Override
    public void onStart() {
        // Redraws on start, since the audio route can change while the page is stopped.
        updateButtons();
    }

    @Override
    public void onStop() {
        // Hides the keyboard so it does not stay open over whatever comes next.
        hideKeyBoard();
    }

    /**
     * The app is too old to join: offers the upgrade.
     */
    @Override
    public void showAppUpgradeConfirmDialog() {
        // OK asks the upgrade dependency to launch the upgrade; cancel only closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.View_G_UpdateToUse)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        VideoChatModuleDependency.getAppUpgradeDependency().launchAppUpgrade(mActivity))
                .show();
    }

    @Override
    public void updateMeetingNumber(String meetingNumber) {
        mMeetingNoEv.setText(meetingNumber);
    }

    /**
     * Only pages that ask for a nickname have one to refresh.
     */
    @Override
    public void checkNicknameUpdate() {
    }

    /**
     * Camera and microphone as the user leaves them, for the join statistics.
     */
    @Override
    public String getMeetingConfigForStatistics() {
        // For example, microphone off and camera on gives "mic_off_cam_on".
        return "mic_" + (mIsAudioOn ? "on" : "off") + "_cam_" + (mIsCameraOn ? "on" : "off");
    }

    /**
     * Watches the window: the keyboard is up when the visible part is less than four fifths of the
     * root view.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
        // The listener is only created here; the caller registers it, and destroy() removes it
        // from the topic field's observer.
        if (mGlobalLayoutListener == null) {
            mGlobalLayoutListener = () -> {
                View root = mActivity.getWindow().getDecorView();
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int height = root.getHeight();
                // Example: root height 2000 gives a threshold of 1600, so a visible frame of 1100
                // counts as keyboard up. Before layout the height is 0, and the page counts as
                // having no keyboard.
                boolean isShowing = height > 0 && rect.height() < height * 4 / 5;
                // Reports only changes, not every layout pass.
                if (isShowing != mIsKeyboardShowing) {
                    onKeyborardStateChanged(isShowing);
                }
            };
        }
        return mGlobalLayoutListener;
    }

    public void onKeyborardStateChanged(boolean isShowing) {
        mIsKeyboardShowing = isShowing;
    }

    protected void showKeyBoard(View view) {
        // Focus comes first because the soft input is shown for the focused view.
        view.requestFocus();
        if (inputManager != null) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void hideKeyBoard() {
        // With nothing focused there is no window token to use, and nothing is hidden.
        View focus = mActivity.getCurrentFocus();
        if (inputManager != null && focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void destroy() {
        // Removed only when the listener was ever built and the topic field was found.
        if (mGlobalLayoutListener != null && mTitleEv != null) {
            mTitleEv.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.destroy();
    }
}
