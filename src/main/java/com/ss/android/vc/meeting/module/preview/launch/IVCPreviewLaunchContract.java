/*
 * Defines the launch-preview contract. The model sends the join request, reporting back through a
 * callback, and also takes a name and supplies a default topic. The view reads the meeting title,
 * shows join failures and handles the soft keyboard. Each side's Delegate lets it ask its
 * counterpart for the title or the default topic.
 */
package com.ss.android.vc.meeting.module.preview.launch;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.meeting.module.preview.IVCPreviewBaseContract;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;

public class IVCPreviewLaunchContract implements IVCPreviewBaseContract {

    /**
     * The constructor is package-private, so this class acts only as a namespace for the nested
     * interfaces.
     */
    IVCPreviewLaunchContract() {}

    public interface IModel extends IVCPreviewBaseContract.IModel<IVCPreviewLaunchContract.IModel.Delegate> {
        void sendRequestWrapper(IVcGetDataCallback<JoinMeetingResponse> callback);

        void setName(String name);

        String getDefaultTopic();

        interface Delegate extends IVCPreviewBaseContract.IModel.Delegate {
            String getMeetingTitle();
        }
    }

    public interface IView extends IVCPreviewBaseContract.IView<IVCPreviewLaunchContract.IView.Delegate> {
        String getMeetingTitle();
        void showJoinMeetingFailToast(JoinMeetingResponse response);
        void showJoinMeetingErrorToast(VcErrorResult errorResult);
        void hideSoftInput();
        void onPostResume();

        interface Delegate extends IVCPreviewBaseContract.IView.Delegate {
            String getDefaultTopic();
        }
    }

}
