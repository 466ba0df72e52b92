/*
 * Presenter for the join-meeting preview. It builds a MeetingPreviewNormalJoinModel and a
 * MeetingPreviewNormalJoinView through the base presenter's factory methods and copies the meeting
 * id, message id and force flag into the model. Data loading runs the base presenter's step first,
 * then the model's. When the join button is tapped, the view delegate shows loading and asks the
 * model to send the join request. In the callback, it either hands a parsed VideoChat to the model
 * to enter the meeting or reports the failure. Each outcome handled there ends loading and
 * dismisses the preview page.
 */
package com.ss.android.vc.meeting.module.preview.normaljoin;

import com.norriren.component.ui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBasePresenter;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.request.VcMsgInfoUtils;

public class MeetingPreviewNormalJoinPresenter extends MeetingPreviewBasePresenter<IVCPreviewNormalJoinContract.IModel,
        IVCPreviewNormalJoinContract.IView, IVCPreviewNormalJoinContract.IView.Delegate,
        IVCPreviewNormalJoinContract.IModel.Delegate> {
    /**
     * Log lines from this presenter are tagged with the model's name.
     */
    private static final String TAG = "MeetingPreviewNormalJoinModel";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The casts assume getModel() returns the MeetingPreviewNormalJoinModel built by createModel.
     * The fields are written after super returns, so model code run inside the super constructor
     * would still see them unset.
     */
    MeetingPreviewNormalJoinPresenter(BaseActivity activity, ViewDependency dependency,
                                      String meetingId, String messageId, boolean force) {
        super(activity, dependency);
        ((MeetingPreviewNormalJoinModel) getModel()).meetingId = meetingId;
        ((MeetingPreviewNormalJoinModel) getModel()).messageId = messageId;
        ((MeetingPreviewNormalJoinModel) getModel()).force = force;
    }

    @Override
    public IVCPreviewNormalJoinContract.IView.Delegate createViewDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30588);
        if (result.isSupported) {
            return (IVCPreviewNormalJoinContract.IView.Delegate) result.result;
        }

        return new ViewDelegate();
    }

    @Override
    public IVCPreviewNormalJoinContract.IModel.Delegate createModelDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30589);
        if (result.isSupported) {
            return (IVCPreviewNormalJoinContract.IModel.Delegate) result.result;
        }

        return new ModelDelegate();
    }

    @Override
    public MeetingPreviewNormalJoinView createView(BaseActivity activity, ViewDependency dependency) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, dependency}, this, changeQuickRedirect, false, 30590);
        if (result.isSupported) {
            return (MeetingPreviewNormalJoinView) result.result;
        }
        return new MeetingPreviewNormalJoinView(activity, dependency);
    }

    @Override
    public IVCPreviewNormalJoinContract.IModel createModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30591);
        if (result.isSupported) {
            return (IVCPreviewNormalJoinContract.IModel) result.result;
        }
        return new MeetingPreviewNormalJoinModel();
    }

    /**
     * 启动数据更新模块
     */
    @Override
    public void startLoadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30592).isSupported) {
            return;
        }
        // Runs the base presenter's loading step first, then the model's own startLoadData.
        super.startLoadData();
        getModel().startLoadData();
    }

    /**
     * This view delegate adds only the join-button handling; everything else comes from the base
     * ViewDelegate.
     */
    public class ViewDelegate extends MeetingPreviewBasePresenter<IVCPreviewNormalJoinContract.IModel,
            IVCPreviewNormalJoinContract.IView, IVCPreviewNormalJoinContract.IView.Delegate,
            IVCPreviewNormalJoinContract.IModel.Delegate>.ViewDelegate
            implements IVCPreviewNormalJoinContract.IView.Delegate {

        private ViewDelegate() {
            super();
        }

        /**
         * The loading indicator started here is ended as the first UI step in both callbacks
         * below, before any outcome is handled.
         */
        @Override
        public void clickGoMeetingBtn() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30606).isSupported) {
                return;
            }
            // start loading
            getView().startLoading();
            // 发送进群请求，给到 Model
            getModel().sendRequestWrapper(new IVcGetDataCallback<JoinMeetingResponse>() {
                @Override
                public void onSuccess(JoinMeetingResponse joinMeetingResponse) {
                    if (PatchProxy.proxy(new Object[]{joinMeetingResponse}, this, changeQuickRedirect, false, 30607).isSupported) {
                        return;
                    }
                    Logger.i(TAG, "sendJoinMeetingRequest success, type = " + joinMeetingResponse.type);
                    // end loading
                    getView().endLoading();
                    // 直接进会
                    // 当成功但是 video_chat_info == null 时，唤 Toast 提示用户进群失败
                    boolean isEntering = true;
                    // do-while(false) serves as a breakable block with three outcomes. SUCCESS
                    // with video_chat_info enters the meeting. SUCCESS without it notifies the
                    // model and shows the generic failure toast. Any other type notifies the model
                    // and shows a toast built from the response. For example, type SUCCESS with
                    // null info breaks with isEntering false, so the page is closed after the
                    // loop.
                    do {
                        if (joinMeetingResponse.type == JoinMeetingResponse.Type.SUCCESS) {
                            if (joinMeetingResponse.video_chat_info != null) {
                                // The protobuf video chat info is converted to a VideoChat before
                                // the model is told to enter the meeting with it.
                                VideoChat videoChat = ModelParserVideoChat.parseVideoChatFromPb(joinMeetingResponse.video_chat_info);
                                VcMsgInfoUtils.previewJoinVideoChat(joinMeetingResponse);
                                Logger.iv(videoChat, "Entry", "StateEngine",
                                        "joinNormalMeeting", TAG, "sendJoinMeetingRequest sendVideoChatToStateMachine");
                                getModel().goIntoMeetingByVideoChat(videoChat);
                                // On this path the page is closed here while isEntering stays
                                // true, so the check after the loop does not close it again.
                                getView().dismissPreviewPage();
                            } else {
                                getModel().onJoinMeetingFailed();
                                LKUIToast.show(VcContextDeps.getAppContext(), R.string.View_M_FailedToJoinMeeting);
                                isEntering = false;
                                break;
                            }
                            break;
                        }
                        // Reached only when the type is not SUCCESS, because both SUCCESS branches
                        // break out first.
                        getModel().onJoinMeetingFailed();
                        getView().showJoinMeetingFailToast(joinMeetingResponse);
                        isEntering = false;
                    } while (false);

                    if (!isEntering) {
                        // 失败后直接关页面
                        getView().dismissPreviewPage();
                    }
                }

                // A request error always takes the failure path: loading ends, the model is
                // notified, the error toast is shown and the page is dismissed.
                @Override
                public void onError(VcErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30608).isSupported) {
                        return;
                    }
                    // 请求报错直接提示
                    Logger.i(TAG, "sendJoinMeetingRequest fail");
                    // end loading
                    getView().endLoading();
                    getModel().onJoinMeetingFailed();
                    getView().showJoinMeetingErrorToast(errorResult);
                    // 失败后直接关页面
                    getView().dismissPreviewPage();
                }
            });
        }
    }

    /**
     * This model delegate adds nothing to the base ModelDelegate. It provides the contract's
     * IModel.Delegate type returned by createModelDelegate.
     */
    public class ModelDelegate extends MeetingPreviewBasePresenter<IVCPreviewNormalJoinContract.IModel,
            IVCPreviewNormalJoinContract.IView, IVCPreviewNormalJoinContract.IView.Delegate,
            IVCPreviewNormalJoinContract.IModel.Delegate>.ModelDelegate
            implements IVCPreviewNormalJoinContract.IModel.Delegate {

        private ModelDelegate() {
            super();
        }
    }
}
