/*
 * Defines the MVP contract for the join-meeting preview. The model loads data, sends the join
 * request through sendRequestWrapper and is told when joining fails. The view shows a failure
 * toast built either from a failed JoinMeetingResponse or from a VcErrorResult.
 */
package com.ss.android.vc.meeting.module.preview.normaljoin;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.meeting.module.preview.IVCPreviewBaseContract;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

public class IVCPreviewNormalJoinContract implements IVCPreviewBaseContract {
    IVCPreviewNormalJoinContract() {
    }

    public interface IModel extends IVCPreviewBaseContract.IModel<IModel.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IModel.Delegate {

        }

        /**
         * 启动数据更新模块
         */
        void startLoadData();

        /**
         * Sends the join request and passes the JoinMeetingResponse or a VcErrorResult to the
         * callback. The presenter's callback ends loading and then either enters the meeting or
         * closes the page.
         */
        void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> back);

        /**
         * 进群失败的回调
         */
        void onJoinMeetingFailed();
    }

    public interface IView extends IVCPreviewBaseContract.IView<IView.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IView.Delegate {

        }

        /**
         * show toast of joining meeting failed
         */
        void showJoinMeetingFailToast(JoinMeetingResponse joinMeetingResponse);

        /**
         * show toast of joining meeting failed with {@link VcErrorResult}
         */
        void showJoinMeetingErrorToast(VcErrorResult errorResult);
    }

}
