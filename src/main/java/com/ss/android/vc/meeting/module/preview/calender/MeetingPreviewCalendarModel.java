/*
 * Backs the calendar preview page with data: it loads meeting info by calendar unique id and sends
 * the join request. The request is sent normally, or with force set once the user agrees to leave
 * a busy call. Camera and audio states are read from the presenter's delegate when each request is
 * sent. Replies go through postMain before reaching the caller's callback.
 */
package com.ss.android.vc.meeting.module.preview.calender;

import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseModel;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;

/**
 * Description: 日历预览页面Model层
 */
public class MeetingPreviewCalendarModel extends MeetingPreviewBaseModel<IVCPreviewCalendarContract.IModel.Delegate> implements IVCPreviewCalendarContract.IModel {

    private static final String TAG = "MeetingPreviewCalendarModel";
    /**
     * Written directly by the presenter constructor after the model is created, and null until
     * then; all requests and loads read it.
     */
    String mCalendarUniqueId;

    public MeetingPreviewCalendarModel() {
    }

    @Override
    public String getCalendarUniqueId() {
        return mCalendarUniqueId;
    }

    @Override
    public void sendRequestWrapper(final IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback) {
        Logger.i(TAG, "Click go meeting button");
        sendJoinMeetingRequest(false, callback);
    }

    @Override
    public void onBusyConfirm(final IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback) {
        // The user agreed to leave the current call for this meeting.
        sendJoinMeetingRequest(true, callback);
    }

    /**
     * Both public join paths end here and differ only in force; the second argument is always
     * null, and the camera and audio states are read fresh on each call.
     */
    private void sendJoinMeetingRequest(boolean force, IVcGetDataCallback<JoinCalendarGroupMeetingResponse> callback) {
        VcBizSender.joinCalendarGroupMeeting(mCalendarUniqueId, null, mModelDelegate.isCameraBtnOn(),
                mModelDelegate.isAudioBtnOn(), force).postMain().start(callback);
    }

    @Override
    public void startLoadData() {
        // Looks the meeting up by unique id rather than by meeting id, since the calendar page
        // only knows the event's unique id.
        loadMeetingInfo(mCalendarUniqueId, MeetingSpaceMetadata.IDType.UNIQUE_ID);
    }
}
