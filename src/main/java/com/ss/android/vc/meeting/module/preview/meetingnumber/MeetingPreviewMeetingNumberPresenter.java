/*
 * Drives the join-by-number page by wiring MeetingPreviewMeetingNumberView and
 * MeetingPreviewMeetingNumberModel through two inner delegates. The view's delegate handles the go
 * button: it validates the typed number, shows loading and asks the model to send the request. The
 * model's delegate reads the number and nickname back from the view at send time. The request's
 * callback either hands the parsed VideoChat to the model and closes the page, or resets the model
 * and shows a toast. Errors for a missing or finished meeting show the invalid-number toast; every
 * other error goes to the base onJoinError.
 */
package com.ss.android.vc.meeting.module.preview.meetingnumber;

import android.text.TextUtils;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBasePresenter;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorCode;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.request.VcMsgInfoUtils;

/**
 * Joins a meeting by the number typed on the page (a guest gives a nickname). A joined meeting
 * goes to the meeting framework and the page closes; otherwise the page stays with a hint.
 */
public class MeetingPreviewMeetingNumberPresenter extends MeetingPreviewBasePresenter<IVCPreviewMeetingNumberContract.IModel,
        IVCPreviewMeetingNumberContract.IView, IVCPreviewMeetingNumberContract.IView.Delegate,
        IVCPreviewMeetingNumberContract.IModel.Delegate> {

    private static final String TAG = "MeetingNumberPresenter";

    MeetingPreviewMeetingNumberPresenter(BaseActivity activity, ViewDependency dependency) {
        super(activity, dependency);
    }

    @Override
    public IVCPreviewMeetingNumberContract.IView createView(BaseActivity activity, ViewDependency viewDependency) {
        return new MeetingPreviewMeetingNumberView(activity, viewDependency);
    }

    @Override
    public IVCPreviewMeetingNumberContract.IModel createModel() {
        return new MeetingPreviewMeetingNumberModel();
    }

    @Override
    public IVCPreviewMeetingNumberContract.IView.Delegate createViewDelegate() {
        return new ViewDelegate();
    }

    @Override
    public IVCPreviewMeetingNumberContract.IModel.Delegate createModelDelegate() {
        return new ModelDelegate();
    }

    /**
     * Forwards the activity's post-resume to the view, which may raise the keyboard on an empty
     * number field.
     */
    void onPostResume() {
        getView().onPostResume();
    }

    /**
     * The number as typed on the page; the one the page was opened with until then.
     */
    public String getMeetingNumber() {
        // getView() is checked for null so this can be asked before the view exists; a missing
        // view and an empty field both fall back to getMeetingNo().
        String typed = getView() == null ? null : getView().getMeetingNoEvString();
        return TextUtils.isEmpty(typed) ? getMeetingNo() : typed;
    }

    public class ViewDelegate extends MeetingPreviewBasePresenter<IVCPreviewMeetingNumberContract.IModel,
            IVCPreviewMeetingNumberContract.IView, IVCPreviewMeetingNumberContract.IView.Delegate,
            IVCPreviewMeetingNumberContract.IModel.Delegate>.ViewDelegate implements IVCPreviewMeetingNumberContract.IView.Delegate {

        private ViewDelegate() {
            super();
        }

        @Override
        public String getMeetingNumber() {
            // Unlike the outer getMeetingNumber, this ignores the field and returns
            // getMeetingNo(); the view calls it once at init to prefill the field.
            return getMeetingNo();
        }

        @Override
        public void clickGoMeetingBtn() {
            String meetingNumber = getView().getMeetingNoEvString();
            // TextUtils.isDigitsOnly is true for an empty string, so the isEmpty test is what
            // rejects a blank field. The view has already stripped spaces, so "123 456" arrives as
            // "123456" and passes, while "12a4" fails.
            if (TextUtils.isEmpty(meetingNumber) || !TextUtils.isDigitsOnly(meetingNumber)) {
                getView().onInvalidMeetingNumber();
                return;
            }
            // Loading starts before the request. The success path and the missing-or-finished
            // error path end it here; other errors leave it to onJoinError.
            getView().hideSoftInput();
            getView().startLoading();
            getModel().sendRequestWrapper(new IVcGetDataCallback<JoinMeetingResponse>() {
                @Override
                public void onSuccess(JoinMeetingResponse response) {
                    Logger.i(TAG, "[joinMeetingByNumber] success, type = " + response.type);
                    getView().endLoading();
                    // A SUCCESS type without video_chat_info is not enough to join and takes the
                    // failure path below.
                    if (response.type == JoinMeetingResponse.Type.SUCCESS && response.video_chat_info != null) {
                        VideoChat videoChat = ModelParserVideoChat.parseVideoChatFromPb(response.video_chat_info);
                        VcMsgInfoUtils.previewJoinVideoChat(response);
                        getModel().goIntoMeetingByVideoChat(videoChat);
                        getView().dismissPreviewPage();
                        return;
                    }
                    // The model clears its VideoChat and restores the buttons before the toast.
                    // The null message makes the view pick the toast from the response.
                    getModel().onJoinMeetingFailed();
                    getView().showJoinMeetingFailToast(response, null);
                }

                @Override
                public void onError(VcErrorResult errorResult) {
                    Logger.e(TAG, "[joinMeetingByNumber] failed: " + errorResult);
                    // The model is reset before the error code is read, so both branches below
                    // start from the restored page.
                    getModel().onJoinMeetingFailed();
                    // A null errorResult is passed to onJoinError, like any code other than
                    // VCNotExist or VCFinished.
                    if (errorResult != null && (errorResult.getErrorCode() == VcErrorCode.VCNotExist
                            || errorResult.getErrorCode() == VcErrorCode.VCFinished)) {
                        getView().endLoading();
                        getView().onInvalidMeetingNumber();
                    } else {
                        onJoinError(errorResult);
                    }
                }
            }, getEnvId());
        }
    }

    public class ModelDelegate extends MeetingPreviewBasePresenter<IVCPreviewMeetingNumberContract.IModel,
            IVCPreviewMeetingNumberContract.IView, IVCPreviewMeetingNumberContract.IView.Delegate,
            IVCPreviewMeetingNumberContract.IModel.Delegate>.ModelDelegate implements IVCPreviewMeetingNumberContract.IModel.Delegate {

        private ModelDelegate() {
            super();
        }

        @Override
        public String getMeetingNoEvString() {
            // Reads the field at send time, so the request carries the same space-stripped text
            // that clickGoMeetingBtn has just validated.
            return getView().getMeetingNoEvString();
        }

        @Override
        public String getNickname() {
            // The view's nickname falls back to the login name when the field is blank and the
            // user is logged in.
            return getView().getNickname();
        }
    }
}
