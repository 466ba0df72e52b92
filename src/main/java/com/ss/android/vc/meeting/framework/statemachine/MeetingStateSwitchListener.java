/*
 * Forwards state-machine enter and exit calls to one hook per state, and subclasses may override
 * those hooks. Each exit hook records the state being left in preState. enterIdleState then reads
 * it to run the matching end step, so the exit for the old state must run before Idle is entered.
 * Init, Calling and Ringing each start a timeout when entered and stop it when left. OnTheCall
 * joins the media channel when entered and leaves it when exited.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStateSwitch;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.busyring.BusyRingUtil;
import com.ss.android.vc.meeting.module.fastentry.VideoChatFastEntryManager;
import com.ss.android.vc.meeting.module.feedback.FeedbackDialog;
import com.ss.android.vc.meeting.module.feedback.FeedbackTrigger;
import com.ss.android.vc.meeting.utils.WakeUpUtils;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.statistics.VideoChatStatistics;

public abstract class MeetingStateSwitchListener implements IMeetingStateSwitch {

    /**
     * Starts as Init and is changed only by the exit hooks. If Idle is entered straight after
     * Init, enterIdleState has no case for Init, so no end step runs.
     */
    protected StatusNode preState = StatusNode.Init;

    protected Meeting mMeeting;

    /**
     * Set and cleared by the register methods. The hooks here call the abstract
     * getEventListener(), not this field.
     */
    protected MeetingEventListener mMeetingEventListener;

    /**
     * Built once per meeting in the constructor. Each state's timer is started on entry and
     * stopped on exit.
     */
    protected VideoChatTimeoutMechanism mTimeoutMechanism;


    public MeetingStateSwitchListener(Meeting meeting) {
        this.mMeeting = meeting;
        mTimeoutMechanism = new VideoChatTimeoutMechanism(meeting);
    }

    @Override
    public void enterState(StatusNode state) {
        // Idle has an enter hook but no exit hook. A state with no case is ignored.
        switch (state) {
            case Init:
                enterInitState();
                break;
            case OnTheCall:
                enterOnTheCallState();
                break;
            case Calling:
                enterCallingState();
                break;
            case Ringing:
                enterRingingState();
                break;
            case Idle:
                enterIdleState();
                break;
        }
    }

    @Override
    public void exitState(StatusNode state) {
        // Exiting Idle does nothing, so preState keeps the last non-Idle state that was left.
        switch (state) {
            case Init:
                exitInitState();
                break;
            case OnTheCall:
                exitOnTheCallState();
                break;
            case Calling:
                exitCallingState();
                break;
            case Ringing:
                exitRingingState();
                break;
        }
    }

    public void registerEventListener(MeetingEventListener eventListener) {
        Logger.i(getTAG(), "[registerEventListener] mMeetingEventListener=" + (mMeetingEventListener == null ? "null" : mMeetingEventListener.getClass().getName()));
        Logger.i(getTAG(), "[registerEventListener] eventListener=" + (eventListener == null ? "null" : eventListener.getClass().getName()));
        // Replaces any earlier listener without notice; passing null clears it.
        this.mMeetingEventListener = eventListener;
    }

    public void unRegisterEventListener(MeetingEventListener eventListener) {
        Logger.i(getTAG(), "[unRegisterEventListener] mMeetingEventListener=" + (mMeetingEventListener == null ? "null" : mMeetingEventListener.getClass().getName()));
        Logger.i(getTAG(), "[unRegisterEventListener] eventListener=" + (eventListener == null ? "null" : eventListener.getClass().getName()));
        // Compares by identity, so a late unregister from an old listener leaves a newer
        // registration in place.
        if (this.mMeetingEventListener == eventListener) {
            this.mMeetingEventListener = null;
        }
    }

    /**
     * Called with no null check by endCalling, endRinging and exitRingingState.
     */
    public abstract MeetingEventListener getEventListener();

    public String getTAG() {
        return "MeetingStateSwitchListener";
    }

    public void enterIdleState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","enterIdleState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "enterIdleState");
        // For example, Ringing to Idle: exitRingingState first sets preState to Ringing, then this
        // switch calls endRinging.
        switch (preState) {
            case Calling:
                endCalling();
                break;
            case Ringing:
                endRinging();
                break;
            case OnTheCall:
                endOnTheCall();
                break;
        }
        //关闭流畅模式mode
        VideoChatStatistics.setSlardarNormalReportMode();

        // Undoes the true notice sent in enterInitState.
        VcBizService.noticeByteviewEvent(false);
        VideoChatFastEntryManager.getInstance().dismiss();
        WakeUpUtils.clearIntent();
    }

    public void endCalling() {
        getEventListener().endCalling(mMeeting);
    }

    public void endRinging() {
        getEventListener().endRinging(mMeeting);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void endOnTheCall() {
    }

    public void enterInitState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","enterInitState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "enterInitState");
        //监测“接入流程”的耗时是否超时
        mTimeoutMechanism.startInitStateTimer();
        VideoChatFastEntryManager.getInstance().dismiss();

        //设置为流畅模式
        VideoChatStatistics.setSlardarSmoothReportMode();
        // Paired with the false notice in enterIdleState.
        VcBizService.noticeByteviewEvent(true);


    }


    public void exitInitState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","exitInitState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "exitInitState");
        // Lets a later enterIdleState know Init was the state just left.
        preState = StatusNode.Init;
        mTimeoutMechanism.stopInitStateTimer();

        // Clears the logout flag and any feedback dialog when a call flow starts.
        FeedbackTrigger.setIsEndByLogout(false);
        FeedbackDialog.destroy();
    }

    public void enterCallingState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","entryCallingState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "enterCallingState");
        //监测“主叫流程”的耗时是否超时
        mTimeoutMechanism.startCallingTimer();
    }

    public void exitCallingState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","exitCallingState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "exitCallingState");
        preState = StatusNode.Calling;
        mTimeoutMechanism.stopCallingTimer();
        // Calling stops polling with true, while Ringing passes false.
        VcBizSender.stopByteviewPolling(true);
    }

    public void enterRingingState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","enterRingingState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "enterRingingState");
        //监测“振铃流程”的耗时是否超时
        mTimeoutMechanism.startRingingTimer();
    }

    public void exitRingingState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","exitRingingState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "exitRingingState");
        preState = StatusNode.Ringing;
        mTimeoutMechanism.stopRingingTimer();
        VcBizSender.stopByteviewPolling(false);
        // Runs after the ringing timer and polling have stopped.
        getEventListener().exitRingingState(mMeeting);
        // A busy ring that stops ringing takes its card off the ongoing call's page.
        BusyRingUtil.showOnOngoingPage(mMeeting);
    }

    public void enterOnTheCallState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","enterOnTheCallState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "[enterOnTheCallState]");
        // On the call, the meeting's media joins its channel: the meeting, with this device as
        // its user and the server's info as the token.
        mMeeting.getByteRtc().init();
        // The last argument is passed as an empty string.
        mMeeting.getByteRtc().joinChannel(mMeeting.getMeetingId(), VideoChatModuleDependency.getDeviceId(),
                mMeeting.getVideoChat().getInfo(), "");
    }

    public void exitOnTheCallState() {
        Logger.iv(mMeeting.getVideoChat(), "StateEngine", "StateEngine","exitOnTheCallState, did = " + VideoChatModuleDependency.getDeviceId(), getTAG(), "[exitOnTheCallState]");
        // Lets a later enterIdleState run endOnTheCall.
        preState = StatusNode.OnTheCall;
        //结束心跳发送
        VcBizSender.stopByteviewHeartbeat(mMeeting.getVideoChat());
        // Leaves the channel joined in enterOnTheCallState. The heartbeat is stopped first.
        mMeeting.getByteRtc().leaveChannel();
    }

}
