/*
 * Ties a meeting preview page's view and model together: the constructor builds both through the
 * subclass factory methods, then links them with delegates. Model events reach the view through
 * ModelDelegate, which forwards each callback to the current view. View queries reach the model
 * through ViewDelegate, which forwards to the current model. The presenter keeps the meeting
 * number and env id, and ModelDelegate reads the env id directly from the presenter field.
 */
package com.ss.android.vc.meeting.module.preview;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.mvp.BasePresenter;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 *  Presenter Base for the Meeting Preview.
 */
public abstract class MeetingPreviewBasePresenter<M extends IVCPreviewBaseContract.IModel,
        V extends IVCPreviewBaseContract.IView<VD>, VD extends IVCPreviewBaseContract.IView.Delegate, MD extends IVCPreviewBaseContract.IModel.Delegate>
        extends BasePresenter<M, V, VD> {

    /**
     * Stays null until setMeetingNumber or updateMeetingNumber is called; getMeetingNo returns it
     * as is.
     */
    private String mMeetingNumber;
    /**
     * Shared with ModelDelegate.getEnvId, so the model always sees the value most recently passed
     * to setEnvId, or null if it was never called.
     */
    private String mEnvId;
    /**
     * These abstract factories run inside the superclass constructor, so a subclass's own fields
     * are still at their defaults (null, 0, false) while they execute; only the arguments are
     * ready to use.
     */
    public MeetingPreviewBasePresenter(BaseActivity activity, ViewDependency viewDependency) {
        V v = createView(activity, viewDependency);
        M m = createModel();
        setModel(m);
        setView(v);
        // Delegates are attached only after both setModel and setView, because their methods reach
        // the other side through getView() and getModel().
        v.setViewDelegate(createViewDelegate());
        m.setModelDelegate(createModelDelegate());
    }

    public void onConfirmJoinClicked() {
        ((IVCPreviewBaseContract.IView)getView()).onConfirmJoinClicked();
    }

    public String getEnvId() {
        return mEnvId;
    }

    public void setEnvId(String envId) {
        mEnvId = envId;
    }

    /**
     * Asks the model directly, with no cached copy held in the presenter.
     */
    public boolean isMuteOnEntry() {
        return ((M)getModel()).isMuteOnEntry();
    }

    void onStart() {
        ((IVCPreviewBaseContract.IView)getView()).onStart();
    }

    void onStop() {
        ((IVCPreviewBaseContract.IView)getView()).onStop();
    }

    public boolean isLoading() {
        return ((IVCPreviewBaseContract.IView)getView()).isLoading();
    }

    public String getMeetingNo() {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
    }

    /**
     * Unlike setMeetingNumber, this also pushes the number to the view; it stores the number
     * first, so getMeetingNo already returns the new value while the view reacts.
     */
    public void updateMeetingNumber(String meetingNumber) {
        setMeetingNumber(meetingNumber);

        ((IVCPreviewBaseContract.IView)getView()).updateMeetingNumber(meetingNumber);
    }

    /**
     * 检查昵称是否更改
     */
    public void checkNicknameUpdate() {
        ((IVCPreviewBaseContract.IView)getView()).checkNicknameUpdate();
    }

    /**
     * Inner class, so each instance belongs to the presenter that created it and looks up the view
     * at call time rather than keeping a reference.
     */
    public class ModelDelegate implements IVCPreviewBaseContract.IModel.Delegate {

        @Override
        public void onGetAvatarDataSuccess(OpenChatter openChatter) {
            ((IVCPreviewBaseContract.IView)getView()).onGetAvatarDataSuccess(openChatter);
        }

        /**
         * The audio, camera and speaker queries let the model read the toggle states shown on the
         * preview page.
         */
        @Override
        public boolean isAudioBtnOn() {
            return ((IVCPreviewBaseContract.IView)getView()).isAudioBtnOn();
        }

        @Override
        public boolean isCameraBtnOn() {
            return ((IVCPreviewBaseContract.IView)getView()).isCameraBtnOn();
        }

        @Override
        public boolean isSpeakerBtnOn() {
            return ((IVCPreviewBaseContract.IView)getView()).isSpeakerBtnOn();
        }

        @Override
        public void onMeetingInfoUpdate(VideoChat videoChat) {
            ((IVCPreviewBaseContract.IView)getView()).onMeetingInfoUpdate(videoChat);
        }

        @Override
        public void onMeetingInfoLoadFailed() {
            ((IVCPreviewBaseContract.IView)getView()).onMeetingInfoLoadFailed();
        }


        @Override
        public void onAudioStateChanged(MeetingAudioManager.AudioType curType, boolean type1Available, MeetingAudioManager.AudioType preType,
                                        boolean type2Available, boolean isModify, String from) {
            ((IVCPreviewBaseContract.IView)getView()).onAudioStateChanged(curType, type1Available, preType, type2Available, isModify, from);
        }

        @Override
        public void recoveryState() {
            ((IVCPreviewBaseContract.IView)getView()).recoveryState();
        }

        @Override
        public void startLoading() {
            ((IVCPreviewBaseContract.IView)getView()).startLoading();
        }

        @Override
        public String getMeetingConfigForStatistics() {
            return ((IVCPreviewBaseContract.IView)getView()).getMeetingConfigForStatistics();
        }

        @Override
        public void dismissPreviewPage() {
            ((IVCPreviewBaseContract.IView)getView()).dismissPreviewPage();
        }

        /**
         * This is the only callback that does not forward to the view; it returns the presenter's
         * field instead.
         */
        @Override
        public String getEnvId() {
            return mEnvId;
        }

        @Override
        public void onLoadMeetingTitleSuccess(String meetingTitle) {
            ((IVCPreviewBaseContract.IView)getView()).onLoadMeetingTitleSuccess(meetingTitle);
        }

    }

    /**
     * Abstract, so a subclass must extend it to supply the rest of IView.Delegate, and
     * createViewDelegate returns that subclass.
     */
    public abstract class ViewDelegate implements IVCPreviewBaseContract.IView.Delegate {
        @Override
        public void showAvatarView() {
            ((IVCPreviewBaseContract.IModel)getModel()).showAvatarView();
        }

        @Override
        public MeetingAudioManager getMeetingAudioManager() {
            return ((IVCPreviewBaseContract.IModel)getModel()).getMeetingAudioManager();
        }

        @Override
        public boolean isMuteOnEntry() {
            return ((IVCPreviewBaseContract.IModel)getModel()).isMuteOnEntry();
        }

        /**
         * Login state and username come from the model, so the view can ask for them through its
         * delegate.
         */
        public boolean isLogin() {
            return ((IVCPreviewBaseContract.IModel)getModel()).isLogin();
        }

        public String getLoginUsername() {
            return ((IVCPreviewBaseContract.IModel)getModel()).getLoginUsername();
        }

        /**
         * The join request failed: the loading ends and the page stays with the error toast.
         */
        protected void onJoinError(VcErrorResult errorResult) {
            ((IVCPreviewBaseContract.IView)getView()).endLoading();
            ((IVCPreviewBaseContract.IView)getView()).showJoinMeetingErrorToast(errorResult);
        }

    }

    /**
     * Receives the same activity and ViewDependency that were passed to the constructor.
     */
    public abstract V createView(BaseActivity activity, ViewDependency viewDependency);

    public abstract M createModel();

    @Override
    public abstract VD createViewDelegate();

    public abstract MD createModelDelegate();

    /**
     * Does nothing by default; subclasses can override it to start loading data.
     */
    public void startLoadData() {

    }
}
