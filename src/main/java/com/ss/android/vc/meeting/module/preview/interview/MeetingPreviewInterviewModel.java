/*
 * Backs the interview preview screen by loading the meeting topic for the stored interview id and
 * sending the join-interview-meeting request. startLoadData passes mInterviewId to
 * loadMeetingInfo, whose success callback hands a non-empty topic to the delegate.
 * sendRequestWrapper logs an attend event, picks the participant type from login state and calls
 * sendJoinMeetingRequest, which builds settings from the delegate's camera, audio and nickname
 * values. Each method first asks PatchProxy whether a replacement handles the call, and skips or
 * replaces its own body if so.
 */
package com.ss.android.vc.meeting.module.preview.interview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.ParticipantRole;
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseModel;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcBizTask;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.statistics.event.MeetingAttendEvent;

public class MeetingPreviewInterviewModel extends MeetingPreviewBaseModel<IVCPreviewInterViewContract.IModel.Delegate> implements IVCPreviewInterViewContract.IModel {
    private static final String TAG = "MeetingPreviewInterviewModel";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is package-private and is not assigned anywhere in this class. It is used both as
     * the lookup id for the topic (as INTERVIEW_UID) and as the id in the join request.
     */
    String mInterviewId;
    /**
     * This raw role string is converted to a ParticipantRole only when the join request is built.
     */
    String mInterviewRole;

    @Override
    public String getInterviewId() {
        return mInterviewId;
    }

    @Override
    public void sendRequestWrapper(IVcGetDataCallback<JoinInterviewGroupMeetingResponse> callback) {
        // If PatchProxy reports the call as supported, the body below is skipped entirely, so no
        // event is logged and no request is sent.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30428).isSupported) {
            return;
        }

        Logger.i(TAG, "Click go meeting button");
        MeetingAttendEvent.sendInterviewMeetingAttendEvent(mModelDelegate.getMeetingConfigForStatistics(), mInterviewId, mModelDelegate.getEnvId());
        // The type defaults to guest, and only a logged-in user is sent as NEO_USER. For example,
        // isLogin() returning false keeps NEO_GUEST_USER.
        ParticipantType type = ParticipantType.NEO_GUEST_USER;
        if (isLogin()) {
            type = ParticipantType.NEO_USER;
        }
        // Force is always false from this entry point. The caller's callback receives the decoded
        // response or the error unchanged.
        sendJoinMeetingRequest(mInterviewId, mInterviewRole, type, false, callback);
    }

    @Override
    public void loadMeetingInfo(String id, MeetingSpaceMetadata.IDType type) {
        if (PatchProxy.proxy(new Object[]{id, type}, this, changeQuickRedirect, false, 30429).isSupported) {
            return;
        }

        VcBizSender.loadMeetingInfo(id, type, true).postMain().start(new IVcGetDataCallback<GetAssociatedVideoChatResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(GetAssociatedVideoChatResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30436).isSupported) {
                    return;
                }
                Logger.i(TAG, "[loadMeetingInfo] success, response: " + response);
                // If the response is null or the topic is empty, the delegate is never called, so
                // the view keeps whatever it already shows.
                if (response != null && !TextUtils.isEmpty(response.topic)) {
                    Logger.i(TAG, "use topic");
                    mModelDelegate.onLoadMeetingInfoSuccess(response.topic);
                }
            }

            @Override
            public void onError(VcErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 30437).isSupported) {
                    return;
                }
                // A failure is only logged. The delegate is not told and nothing retries.
                Logger.e(TAG, "[loadMeetingInfo] failed: " + result);
            }
        });
    }

    private void sendJoinMeetingRequest(String interviewId, String interviewRole, ParticipantType type, boolean force, IVcGetDataCallback<JoinInterviewGroupMeetingResponse> callback) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the
        // Object[] argument array.
        if (PatchProxy.proxy(new Object[]{interviewId, interviewRole, type, new Byte(force ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 30430).isSupported) {
            return;
        }

        // Both button states are negated before they are passed on. For example, with the camera
        // on and audio off, b receives false and a receives true. The nickname comes from the
        // delegate at the time of the call.
        ParticipantSettings settings = new ParticipantSettings.Builder()
                .b(!mModelDelegate.isCameraBtnOn())
                .a(!mModelDelegate.isAudioBtnOn())
                .b(ParticipantSettings.EquipmentStatus.UNKNOWN)
                .a(ParticipantSettings.EquipmentStatus.UNKNOWN)
                .a(mModelDelegate.getNickname())
                .a();

        Logger.i(TAG, "[sendJoinMeetingRequest]" +
                " interviewId = " + interviewId +
                ", interviewRole = " + interviewRole +
                ", type = " + type +
                ", settings = " + settings +
                ", force = " + force);

        // The role string is mapped to an enum here, so an unrecognised role still produces a
        // request, using UNKNOW_ROLE.
        JoinInterviewGroupMeetingRequest.Builder builder = new JoinInterviewGroupMeetingRequest.Builder()
                .a(interviewId)
                .a(obtainParticipantRole(interviewRole))
                .a(type)
                .a(settings)
                .a(force);

        // The lambda turns the raw response bytes into a JoinInterviewGroupMeetingResponse through
        // ADAPTER.decode, unless a patch supplies the result first.
        new VcBizTask<>(Command.JOIN_INTERVIEW_GROUP_MEETING, builder, bytes -> {
            // This is a static-style dispatch that passes null as the instance, because the lambda
            // does not capture this.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 30435);
            if (result.isSupported) {
                return (JoinInterviewGroupMeetingResponse) result.result;
            }
            return (JoinInterviewGroupMeetingResponse) JoinInterviewGroupMeetingResponse.ADAPTER.decode(bytes);
        })
                .postMain()
                .start(callback);
    }

    private ParticipantRole obtainParticipantRole(String interviewRole) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interviewRole}, this, changeQuickRedirect, false, 30431);
        if (result.isSupported) {
            return (ParticipantRole) result.result;
        }
        // The constant is compared first, so a null role falls through to UNKNOW_ROLE instead of
        // throwing. Any string matching neither type also gives UNKNOW_ROLE.
        if (MeetingPreviewInterviewActivity.InterviewerType.INTERVIEWER.getType().equals(interviewRole)) {
            return ParticipantRole.INTERVIEWER;
        } else if (MeetingPreviewInterviewActivity.InterviewerType.INTERVIEWEE.getType().equals(interviewRole)) {
            return ParticipantRole.INTERVIEWEE;
        } else {
            return ParticipantRole.UNKNOW_ROLE;
        }
    }

    @Override
    public void startLoadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30432).isSupported) {
            return;
        }
        // The stored interview id is always looked up with IDType.INTERVIEW_UID, so the success
        // path depends on mInterviewId being set beforehand.
        loadMeetingInfo(mInterviewId, MeetingSpaceMetadata.IDType.INTERVIEW_UID);
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30433);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Login state is read from the module dependency on every call and is never cached. A
        // login change is therefore seen by the next join request.
        return VideoChatModule.getDependency().getMeetingDependency().isLogin();
    }

    @Override
    public String getLoginUsername() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30434);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The username comes from the same dependency on each call, with no local copy.
        return VideoChatModule.getDependency().getMeetingDependency().getLoginUserName();
    }
}
