/*
 * An outcome callback for starting a multi-person video chat: already ongoing, success with the
 * JoinMeetingResponse, or failure with a VcErrorResult.
 */
package com.ss.android.vc.dependency;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.net.request.VcErrorResult;

public interface MultiVideoChatCallback {

    void onVideoChatGoing();

    void onCreateVideoChatSuccess(JoinMeetingResponse reply);

    void onCreateVideoChatFailure(VcErrorResult vcErrorType);
}
