/*
 * Starts a new meeting from the launch page: the constructor gives the model the chat id and the
 * login user's name, which the default topic is built from. The view delegate hides the keyboard,
 * shows loading and lets the model send the create request. A SUCCESS reply closes the page, any
 * other reply type shows the fail toast, and an error goes to the base presenter's onJoinError.
 * The model delegate answers the model's topic question from the view.
 */
package com.ss.android.vc.meeting.module.preview.launch;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBasePresenter;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 * Starts a new meeting from the launch preview: the model asks the meeting framework to create it
 * with the topic and the button states of the page; the page closes once it is created.
 */
public class MeetingPreviewLaunchPresenter extends MeetingPreviewBasePresenter<IVCPreviewLaunchContract.IModel,
        IVCPreviewLaunchContract.IView, IVCPreviewLaunchContract.IView.Delegate, IVCPreviewLaunchContract.IModel.Delegate> {

    private static final String TAG = "MeetingPreviewLaunchPresenter";

    MeetingPreviewLaunchPresenter(BaseActivity activity, ViewDependency dependency, String chatId) {
        super(activity, dependency);
        // The cast relies on createModel returning a MeetingPreviewLaunchModel.
        MeetingPreviewLaunchModel model = (MeetingPreviewLaunchModel) getModel();
        model.mChatId = chatId;
        // With an empty login name the model's default topic falls back to the plain meeting
        // topic.
        model.setName(VideoChatModule.getDependency().getLoginDependency().getLoginUserName());
    }

    @Override
    public IVCPreviewLaunchContract.IView createView(BaseActivity activity, ViewDependency viewDependency) {
        return new MeetingPreviewLaunchView(activity, viewDependency);
    }

    @Override
    public IVCPreviewLaunchContract.IModel createModel() {
        return new MeetingPreviewLaunchModel();
    }

    @Override
    public IVCPreviewLaunchContract.IView.Delegate createViewDelegate() {
        return new ViewDelegate();
    }

    @Override
    public IVCPreviewLaunchContract.IModel.Delegate createModelDelegate() {
        return new ModelDelegate();
    }

    void onPostResume() {
        // Passed straight to the view, which handles it.
        getView().onPostResume();
    }

    public class ViewDelegate extends MeetingPreviewBasePresenter<IVCPreviewLaunchContract.IModel,
            IVCPreviewLaunchContract.IView, IVCPreviewLaunchContract.IView.Delegate,
            IVCPreviewLaunchContract.IModel.Delegate>.ViewDelegate implements IVCPreviewLaunchContract.IView.Delegate {

        private ViewDelegate() {
            super();
        }

        @Override
        public String getDefaultTopic() {
            // The topic text comes from the model, built from the caller name set in the
            // constructor.
            return getModel().getDefaultTopic();
        }

        @Override
        public void clickGoMeetingBtn() {
            // The keyboard is hidden before loading starts, so it does not stay open over the
            // loading state.
            getView().hideSoftInput();
            getView().startLoading();
            getModel().sendRequestWrapper(new IVcGetDataCallback<JoinMeetingResponse>() {
                @Override
                public void onSuccess(JoinMeetingResponse response) {
                    Logger.i(TAG, "[launch] success, type = " + response.type);
                    // Loading ends on every reply, so after a refused join the page is usable
                    // again.
                    getView().endLoading();
                    // Only SUCCESS closes the page; for example, MEETING_ENDED keeps it open with
                    // the "meeting has ended" toast.
                    if (response.type == JoinMeetingResponse.Type.SUCCESS) {
                        getView().dismissPreviewPage();
                    } else {
                        getView().showJoinMeetingFailToast(response);
                    }
                }

                @Override
                public void onError(VcErrorResult errorResult) {
                    Logger.e(TAG, "[launch] failed: " + errorResult);
                    // A request error, rather than a refused reply, goes to the base presenter's
                    // shared handling.
                    onJoinError(errorResult);
                }
            });
        }
    }

    public class ModelDelegate extends MeetingPreviewBasePresenter<IVCPreviewLaunchContract.IModel,
            IVCPreviewLaunchContract.IView, IVCPreviewLaunchContract.IView.Delegate,
            IVCPreviewLaunchContract.IModel.Delegate>.ModelDelegate implements IVCPreviewLaunchContract.IModel.Delegate {

        private ModelDelegate() {
            super();
        }

        @Override
        public String getMeetingTitle() {
            // The topic is read from the view at the moment the model builds the launch request.
            return getView().getMeetingTitle();
        }
    }
}
