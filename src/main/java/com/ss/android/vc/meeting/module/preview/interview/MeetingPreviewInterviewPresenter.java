/*
 * Joins an interview's meeting from the preview page: the constructor hands the interview id and
 * role to the model, and the view delegate sends the join when the button is pressed. The view
 * shows loading for the duration of the request; success ends loading and closes the page, and an
 * error goes to the base presenter's onJoinError. The model delegate answers the model's questions
 * from the view: the nickname, and the topic once it has been loaded.
 */
package com.ss.android.vc.meeting.module.preview.interview;

import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingResponse;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBasePresenter;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 * Joins the interview's meeting. Once the server has taken the join, it pushes the meeting to the
 * meeting framework and the page closes; a failed join keeps the page with a toast.
 */
public class MeetingPreviewInterviewPresenter extends MeetingPreviewBasePresenter<IVCPreviewInterViewContract.IModel,
        IVCPreviewInterViewContract.IView, IVCPreviewInterViewContract.IView.Delegate, IVCPreviewInterViewContract.IModel.Delegate> {

    private static final String TAG = "MeetingPreviewInterviewPresenter";

    MeetingPreviewInterviewPresenter(BaseActivity activity, ViewDependency dependency, String interviewId, String interviewRole) {
        super(activity, dependency);
        // The cast relies on createModel returning a MeetingPreviewInterviewModel.
        MeetingPreviewInterviewModel model = (MeetingPreviewInterviewModel) getModel();
        // Set after super(), so the model has no id and role until the constructor has finished.
        model.mInterviewId = interviewId;
        model.mInterviewRole = interviewRole;
    }

    @Override
    public IVCPreviewInterViewContract.IView createView(BaseActivity activity, ViewDependency viewDependency) {
        return new MeetingPreviewInterviewView(activity, viewDependency);
    }

    @Override
    public IVCPreviewInterViewContract.IModel createModel() {
        return new MeetingPreviewInterviewModel();
    }

    @Override
    public IVCPreviewInterViewContract.IView.Delegate createViewDelegate() {
        return new ViewDelegate();
    }

    @Override
    public IVCPreviewInterViewContract.IModel.Delegate createModelDelegate() {
        return new ModelDelegate();
    }

    @Override
    public void startLoadData() {
        // The base loading runs first, then the model's own load.
        super.startLoadData();
        getModel().startLoadData();
    }

    public class ViewDelegate extends MeetingPreviewBasePresenter<IVCPreviewInterViewContract.IModel,
            IVCPreviewInterViewContract.IView, IVCPreviewInterViewContract.IView.Delegate,
            IVCPreviewInterViewContract.IModel.Delegate>.ViewDelegate implements IVCPreviewInterViewContract.IView.Delegate {

        private ViewDelegate() {
            super();
        }

        @Override
        public void clickGoMeetingBtn() {
            // Loading starts before the request, so extra taps on join are ignored while it runs.
            getView().startLoading();
            getModel().sendRequestWrapper(new IVcGetDataCallback<JoinInterviewGroupMeetingResponse>() {
                @Override
                public void onSuccess(JoinInterviewGroupMeetingResponse data) {
                    Logger.i(TAG, "[joinInterview] success, interviewId = " + getModel().getInterviewId());
                    // Loading ends before the page closes.
                    getView().endLoading();
                    getView().dismissPreviewPage();
                }

                @Override
                public void onError(VcErrorResult result) {
                    Logger.e(TAG, "[joinInterview] failed: " + result);
                    // The base presenter's shared error handling takes over the failure.
                    onJoinError(result);
                }
            });
        }
    }

    public class ModelDelegate extends MeetingPreviewBasePresenter<IVCPreviewInterViewContract.IModel,
            IVCPreviewInterViewContract.IView, IVCPreviewInterViewContract.IView.Delegate,
            IVCPreviewInterViewContract.IModel.Delegate>.ModelDelegate implements IVCPreviewInterViewContract.IModel.Delegate {

        private ModelDelegate() {
            super();
        }

        @Override
        public String getNickname() {
            // The nickname comes from the view, which falls back to the login name when the field
            // is empty.
            return getView().getNickname();
        }

        @Override
        public void onLoadMeetingInfoSuccess(String topic) {
            // The loaded topic becomes the page title through the view.
            getView().onLoadMeetingInfoSuccess(topic);
        }
    }
}
