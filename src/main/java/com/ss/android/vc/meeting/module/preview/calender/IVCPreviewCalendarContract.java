/*
 * Declares the view and model interfaces for the calendar meeting preview page, each paired with a
 * delegate interface that the presenter implements to receive callbacks. The view adds a confirm
 * dialog for when the user is already in a call, plus two failure toasts. The model adds a join
 * request in a normal and a forced form, both reporting through a JoinCalendarGroupMeetingResponse
 * callback.
 */
package com.ss.android.vc.meeting.module.preview.calender;

import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.vc.meeting.module.preview.IVCPreviewBaseContract;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

/**
 * Description:日程预览页面Contract
 */
public class IVCPreviewCalendarContract implements IVCPreviewBaseContract {

    /**
     * Holds no state; the nested interfaces carry the whole contract.
     */
    IVCPreviewCalendarContract() {}

    public interface IView extends IVCPreviewBaseContract.IView<IView.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IView.Delegate {
            /**
             * Fired when the user accepts the busy dialog; the presenter answers it by sending the
             * forced join request.
             */
            void onBusyConfirm();
        }

        /**
         * 弹出忙碌确认弹窗
         */
        void showBusyConfirmDialog();

        /**
         * 展示加入会议失败的Toast
         */
        void showJoinMeetingErrorToast(VcErrorResult result);

        /**
         * 展示加入会议失败的Toast
         */
        void showJoinMeetingFailToast(JoinCalendarGroupMeetingResponse response);
    }

    public interface IModel extends IVCPreviewBaseContract.IModel<IModel.Delegate> {

        interface Delegate extends IVCPreviewBaseContract.IModel.Delegate {
        }

        /**
         * Returns the calendar event's unique id that every join request and data load is keyed
         * by.
         */
        String getCalendarUniqueId();

        /**
         * 开始请求数据
         */
        void startLoadData();

        /**
         * 发送Request
         *
         * @param callback 请求callback
         */
        void sendRequestWrapper(final IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback);

        /**
         * 忙碌确认时请求入会
         *
         * @param callback 结果callback
         */
        void onBusyConfirm(final IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback);
    }
}
