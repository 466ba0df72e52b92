/*
 * Decides at the end of a meeting whether to open the feedback screen. showFeedbackDialog() stops
 * unless the user is logged in, the meeting and its call exist, BusyRingUtil.hasActiveExcept
 * reports false for this meeting, and the static logout flag is unset. It then shows the dialog
 * when the meeting's state machine shows a move from OnTheCall to Idle, either in its recorded
 * states or in its current transition.
 */
package com.ss.android.vc.meeting.module.feedback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;
import com.ss.android.vc.meeting.module.busyring.BusyRingUtil;

import java.util.List;

public class FeedbackTrigger {

    private static final String TAG = "FeedbackTrigger";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only through setIsEndByLogout; while it is true, showFeedbackDialog returns without
     * showing anything.
     */
    private static boolean isEndByLogout = false;

    public static void setIsEndByLogout(boolean isEndByLogout) {
        FeedbackTrigger.isEndByLogout = isEndByLogout;
    }

    public static void showFeedbackDialog(Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{meeting}, null, changeQuickRedirect, true, 28796).isSupported) {
            return;
        }

        boolean isLogin = VideoChatModuleDependency.getLoginDependency().isLogin();
        Logger.i(TAG, "[showFeedbackDialog] isLogin=" + isLogin);
        if (!isLogin || meeting == null || BusyRingUtil.hasActiveExcept(meeting)) {
            Logger.i(TAG, "[showFeedbackDialog] not show feedback dialog");
            return;
        }

        VideoChat videoChat = meeting.getVideoChat();
        Logger.i(TAG, "[showFeedbackDialog] mVideoChat=" + (videoChat == null ? "null" : "not null"));
        if (videoChat == null) {
            return;
        }
        if (FeedbackTrigger.isEndByLogout) {
            Logger.i(TAG, "[showFeedbackDialog] isEndByLogout so not show feedback dialog");
            return;
        }

        // Because || short-circuits, judgeByTransition runs only when the recorded states do not
        // already answer yes.
        boolean shouldShow = judgeByRecords(meeting) || judgeByTransition(meeting);
        Logger.i(TAG, "[showFeedbackDialog] finally shouldShow=" + shouldShow);

        // videoChat is non-null here after the check above, so UNKNOWN is not chosen; the switch
        // has only a default case, so every call type opens the same dialog.
        VideoChat.Type type = videoChat == null ? VideoChat.Type.UNKNOWN : videoChat.getType();
        Logger.i(TAG, "[showFeedbackDialog] type=" + type);

        if (shouldShow) {
            switch (type) {
                default:
                    FeedbackDialog.getInstance().show(videoChat);
                    break;
            }
        }
    }

    private static boolean judgeByRecords(Meeting meeting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{meeting}, null, changeQuickRedirect, true, 28797);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only the last two records matter: records ending [..., OnTheCall, Idle] give true, while
        // [..., Idle, OnTheCall] or fewer than two entries give false.
        List<StatusNode> records = meeting.getSmManager().getCurrentRecord();
        Logger.i(TAG, "[showFeedbackDialog] records=" + (records == null ? "null" : "not null , size=" + records.size()));
        if (records == null || records.size() < 2) {
            return false;
        }

        boolean shouldShow;
        StatusNode last = records.get(records.size() - 1);
        StatusNode secondLast = records.get(records.size() - 2);
        Logger.i(TAG, "[showFeedbackDialog] last=" + last + " , secondLast=" + secondLast);
        shouldShow = StatusNode.Idle == last && StatusNode.OnTheCall == secondLast;
        Logger.i(TAG, "[showFeedbackDialog] judgeByRecords shouldShow=" + shouldShow);
        return shouldShow;
    }

    private static boolean judgeByTransition(Meeting meeting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{meeting}, null, changeQuickRedirect, true, 28798);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The first element is taken as the current state and the second as the next, so
        // [OnTheCall, Idle] gives true and [Idle, OnTheCall] gives false; any further elements are
        // ignored.
        StatusNode[] transitionNodes = meeting.getSmManager().getTransitionState();
        Logger.i(TAG, "[showFeedbackDialog] transitionNodes=" + (transitionNodes == null ? "null" : "not null , length=" + transitionNodes.length));
        if (transitionNodes == null || transitionNodes.length < 2) {
            return false;
        }

        boolean shouldShow;
        StatusNode current = transitionNodes[0];
        StatusNode next = transitionNodes[1];
        Logger.i(TAG, "[showFeedbackDialog] current=" + current + " , next=" + next);
        shouldShow = StatusNode.Idle == next && StatusNode.OnTheCall == current;
        Logger.i(TAG, "[showFeedbackDialog] judgeByTransition shouldShow=" + shouldShow);
        return shouldShow;
    }

}
