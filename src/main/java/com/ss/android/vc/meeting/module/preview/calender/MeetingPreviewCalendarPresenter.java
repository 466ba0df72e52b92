/*
 * Drives the calendar preview page: it builds the calendar view and model, hands the calendar
 * unique id to the model, and turns the join button and busy-confirm actions into join requests. A
 * click shows loading and sends a normal join. An IsInVC error opens the busy dialog, whose
 * confirm sends the forced join through onBusyConfirm. Both paths end loading on any reply and
 * close the page on success.
 */
package com.ss.android.vc.meeting.module.preview.calender;

import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBasePresenter;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorCode;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.statistics.event.MeetingAttendFailEvent;

/**
 * Description: 日历预览页面Presenter
 */
public class MeetingPreviewCalendarPresenter extends MeetingPreviewBasePresenter<IVCPreviewCalendarContract.IModel, IVCPreviewCalendarContract.IView, IVCPreviewCalendarContract.IView.Delegate,
        IVCPreviewCalendarContract.IModel.Delegate> {

    private static final String TAG = "MeetingPreviewCalendarPresenter";

    MeetingPreviewCalendarPresenter(BaseActivity activity, ViewDependency dependency, String calendarUniqueId) {
        super(activity, dependency);
        // The cast relies on createModel returning a MeetingPreviewCalendarModel and on the base
        // constructor having built the model already; the id goes straight into the
        // package-private field because the contract has no setter.
        MeetingPreviewCalendarModel calendarModel = (MeetingPreviewCalendarModel) getModel();
        calendarModel.mCalendarUniqueId = calendarUniqueId;
    }

    @Override
    public IVCPreviewCalendarContract.IView.Delegate createViewDelegate() {
        return new ViewDelegate();
    }

    @Override
    public IVCPreviewCalendarContract.IModel.Delegate createModelDelegate() {
        return new ModelDelegate();
    }

    @Override
    public void startLoadData() {
        // Base loading runs first, then the model fetches meeting info keyed by the calendar
        // unique id.
        super.startLoadData();
        getModel().startLoadData();
    }

    @Override
    public MeetingPreviewCalendarView createView(BaseActivity activity, ViewDependency dependency) {
        return new MeetingPreviewCalendarView(activity, dependency);
    }

    @Override
    public IVCPreviewCalendarContract.IModel createModel() {
        return new MeetingPreviewCalendarModel();
    }

    public class ViewDelegate extends MeetingPreviewBasePresenter<IVCPreviewCalendarContract.IModel, IVCPreviewCalendarContract.IView, IVCPreviewCalendarContract.IView.Delegate,
            IVCPreviewCalendarContract.IModel.Delegate>.ViewDelegate implements IVCPreviewCalendarContract.IView.Delegate {

        private ViewDelegate() {
            super();
        }

        @Override
        public void clickGoMeetingBtn() {
            // On error this ends the loading started below; when the user is in another call it asks
            // to leave it, else it logs an attend-fail event with reason "unknown", shows the error
            // toast and dismisses the preview page.
            IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback = new IVcGetDataCallback<JoinCalendarGroupMeetingResponse>() {
                @Override
                public void onSuccess(JoinCalendarGroupMeetingResponse data) {
                    // The server pushes the joined meeting to the meeting framework.
                    getView().endLoading();
                    getView().dismissPreviewPage();
                }

                @Override
                public void onError(VcErrorResult result) {
                    Logger.i(TAG, "sendJoinMeetingRequest error: " + result.toString());
                    getView().endLoading();
                    // IsInVC means the user is already in another meeting; the page stays open so
                    // the dialog can offer the forced join, and no attend-fail event is sent.
                    if (result.getErrorCode() == VcErrorCode.IsInVC) {
                        getView().showBusyConfirmDialog();
                        return;
                    }
                    // The event carries the unique id read back from the model and the env id from
                    // the base presenter.
                    MeetingAttendFailEvent.sendCalendarMeetingAttendFailEvent("unknown", getModel().getCalendarUniqueId(), getEnvId());
                    getView().showJoinMeetingErrorToast(result);
                    getView().dismissPreviewPage();
                }
            };
            // Loading starts before the request is sent, and every branch of the callback ends it.
            getView().startLoading();
            getModel().sendRequestWrapper(callback);
        }

        @Override
        public void onBusyConfirm() {
            // Same as the click callback except that an error cannot lead back to the busy dialog,
            // and after the toast the preview page stays open instead of being dismissed.
            IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback = new IVcGetDataCallback<JoinCalendarGroupMeetingResponse>() {
                @Override
                public void onSuccess(JoinCalendarGroupMeetingResponse data) {
                    getView().endLoading();
                    getView().dismissPreviewPage();
                }

                @Override
                public void onError(VcErrorResult result) {
                    Logger.i(TAG, "sendJoinMeetingRequest error: " + result.toString());
                    getView().endLoading();
                    MeetingAttendFailEvent.sendCalendarMeetingAttendFailEvent("unknown", getModel().getCalendarUniqueId(), getEnvId());
                    getView().showJoinMeetingErrorToast(result);
                }
            };
            getView().startLoading();
            getModel().onBusyConfirm(callback);
        }

    }

    public class ModelDelegate extends MeetingPreviewBasePresenter<IVCPreviewCalendarContract.IModel, IVCPreviewCalendarContract.IView, IVCPreviewCalendarContract.IView.Delegate,
            IVCPreviewCalendarContract.IModel.Delegate>.ModelDelegate implements IVCPreviewCalendarContract.IModel.Delegate {

        private ModelDelegate() {
            super();
        }
    }
}
