/*
 * Declares the model and view contracts for the interview meeting preview, each paired with its
 * own Delegate. The model side sends the join request, exposes the interview id, starts data
 * loading and reports login state. Its Delegate supplies the nickname and receives the loaded
 * topic. The view side shows join errors and exposes the same nickname, topic and login hooks.
 */
package com.ss.android.vc.meeting.module.preview.interview;

import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingResponse;
import com.ss.android.vc.meeting.module.preview.IVCPreviewBaseContract;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

public class IVCPreviewInterViewContract implements IVCPreviewBaseContract {
    /**
     * The constructor is package-private, so code outside this package cannot create instances.
     */
    IVCPreviewInterViewContract() {}

    public interface IModel extends IVCPreviewBaseContract.IModel<IModel.Delegate> {
        interface Delegate extends IVCPreviewBaseContract.IModel.Delegate {
            String getNickname();
            void onLoadMeetingInfoSuccess(String topic);
        }

        void sendRequestWrapper(IVcGetDataCallback<JoinInterviewGroupMeetingResponse> callback);
        String getInterviewId();
        void startLoadData();
        boolean isLogin();
        String getLoginUsername();
    }

    public interface IView extends IVCPreviewBaseContract.IView<IView.Delegate> {
        interface Delegate extends IVCPreviewBaseContract.IView.Delegate {
            boolean isLogin();
            String getLoginUsername();
        }
        void showJoinMeetingErrorToast(VcErrorResult result);
        String getNickname();
        void onLoadMeetingInfoSuccess(String topic);
        boolean isLogin();
        String getLoginUsername();
    }
}
