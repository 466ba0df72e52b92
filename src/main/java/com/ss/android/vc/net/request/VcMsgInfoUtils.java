package com.ss.android.vc.net.request;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VcMsgInfo;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;

/**
 * The messages the server attaches to an answer, handed to the screens that show them: a message
 * to be shown goes out as the local broadcast "tips_show" with the message under "message".
 */
public class VcMsgInfoUtils {
    private static final String TAG = "VcMsgInfoUtils";
    public static final String ACTION_TIPS_SHOW = "tips_show";
    public static final String EXTRA_MESSAGE = "message";

    /**
     * The answer to a join from a preview page: the message of the joined meeting, when it has one
     * to show.
     */
    public static void previewJoinVideoChat(JoinMeetingResponse response) {
        if (response == null || response.video_chat_info == null) {
            return;
        }
        VideoChat videoChat = ModelParserVideoChat.parseVideoChatFromPb(response.video_chat_info);
        VcMsgInfo msgInfo = videoChat == null ? null : videoChat.getMsgInfo();
        if (msgInfo == null || !msgInfo.isIsShow()) {
            return;
        }
        Logger.i(TAG, "[previewJoinVideoChat] show " + msgInfo.getMessage());
        Intent intent = new Intent(ACTION_TIPS_SHOW);
        intent.putExtra(EXTRA_MESSAGE, msgInfo);
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).sendBroadcast(intent);
    }
}
