/*
 * Defines the contract between the view and the model of the preview screen for joining a meeting
 * by meeting number. Each side has a Delegate for calling back into whatever sits between them.
 * The view asks for the meeting number, login state and login username, and shows the join error,
 * failure and invalid-number prompts. The model sends the join request through sendRequestWrapper,
 * and a JoinMeetingResponse comes back on the callback. View and model both declare isLogin and
 * getLoginUsername, so one object implementing both delegates can pass these values from one side
 * to the other.
 */
package com.ss.android.vc.meeting.module.preview.meetingnumber;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.meeting.module.preview.IVCPreviewBaseContract;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

public class IVCPreviewMeetingNumberContract implements IVCPreviewBaseContract {

    /**
     * Package-private, so only code in this package can create an instance; its public parts are
     * the nested interfaces.
     */
    IVCPreviewMeetingNumberContract() {}

    public interface IView extends IVCPreviewBaseContract.IView<IView.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IView.Delegate {

            String getMeetingNumber();

            boolean isLogin();

            /**
             * 获取当前登录用户名
             *
             * @return
             */
            String getLoginUsername();
        }

        /**
         * 显示错误提示
         *
         * @param errorResult
         */
        void showJoinMeetingErrorToast(VcErrorResult errorResult);

        /**
         * 显示异常提示
         *
         * @param rsp
         * @param errMsg
         */
        void showJoinMeetingFailToast(JoinMeetingResponse rsp, String errMsg);

        /**
         * 显示无效会议提示
         */
        void onInvalidMeetingNumber();

        /**
         * Called when the hosting screen has resumed, so the view can refresh what it shows.
         */
        void onPostResume();

        /**
         * 获取用户名称
         *
         * @return
         */
        String getNickname();

        /**
         * 获取当前会议 No
         * @return
         */
        String getMeetingNoEvString();

        /**
         * 获取当前登录信息，登录用户信息
         * @return
         */
        boolean isLogin();

        /**
         * 获取当前登录用户的用户名
         * @return
         */
        String getLoginUsername();

        /**
         * 隐藏键盘
         */
        void hideSoftInput();
    }

    public interface IModel extends IVCPreviewBaseContract.IModel<IModel.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IModel.Delegate {
            /**
             * These two match methods on the View, so a delegate can answer the model by asking
             * the view.
             */
            String getMeetingNoEvString();

            String getNickname();
        }


        /**
         * The result or failure arrives on the callback. The string goes with the request as the
         * caller gives it.
         */
        void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> callback, String previewGetData);

        /**
         * 获取当前登录信息，登录用户信息
         * @return
         */
        boolean isLogin();

        /**
         * 获取当前登录用户的用户名
         * @return
         */
        String getLoginUsername();

        /**
         * 处理入会失败的逻辑
         */
        void onJoinMeetingFailed();
    }
}
