/*
 * Accumulates a meeting's state-machine transitions as sequence-diagram text. States, actions and
 * events arrive as int codes and are turned into names and descriptions through KvParser.Helper.
 * Each one becomes a "from->>to : label" line in mSeqContent. Reaching the idle state calls
 * finish, which joins the header, title notes and content into mSeqMmd once; getSeqMmd stays empty
 * until then.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.statemachine.State;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Desc: 会议SequenceDiagram 流程图
 * <p>
 * 用于打印会议状态机流程图
 * 使用 mermaid 展示流程图
 */
public class MeetingSeqDiagram {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG_SEND_EVENT = "send_event";

    /**
     * Holds the full note text with its prefix added by the setter, and stays empty if setCreateId
     * is never called; mMeetingId works the same way.
     */
    private String mCreateId = "";
    private String mMeetingId = "";
    private String mSeqHeader = "sequenceDiagram";
    private String mSeqContent = "";
    private String mSeqMmd = "";
    private boolean isFinished = false;
    private String mMeetingTime = "";

    private static final String ENTER = "\n";

    public MeetingSeqDiagram() {
        // Time of construction in the device's default time zone, shown in the title and never
        // updated.
        mMeetingTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
    }

    public void setCreateId(String createId) {
        if (PatchProxy.proxy(new Object[]{createId}, this, changeQuickRedirect, false, 27933).isSupported) {
            return;
        }
        this.mCreateId = "createId = " + createId;
    }

    public void setMeetingId(String meetingId) {
        if (PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 27934).isSupported) {
            return;
        }
        this.mMeetingId = "meetingId = " + meetingId;
    }

    /**
     * Example: after setMeetingId("42") the second note reads "Note over DATA : meetingId = 42";
     * an unset id leaves "Note over DATA : " with nothing after it.
     */
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27935);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "Title: meeting 流程图" + "\n" +
                "Note over DATA : " + mMeetingId + "\n" +
                "Note over DATA : " + mMeetingTime + "\n" +
                "Note over DATA : " + mCreateId + "\n";
    }

    /**
     * Adds a note over the participant named by tag: ("DATA", "x") appends "Note over DATA : x".
     * No finished check is made here.
     */
    public MeetingSeqDiagram addSeqNode(String tag, String node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, node}, this, changeQuickRedirect, false, 27936);
        if (result.isSupported) {
            return (MeetingSeqDiagram) result.result;
        }
        mSeqContent = mSeqContent + "Note over " + tag + " : " + node + ENTER;
        return this;
    }

    /**
     * Draws the action as a self-arrow on the current state, labelled with the action's
     * description. Unlike the int addNode it does not check isFinished, so after finish the line
     * goes into mSeqContent but never reaches mSeqMmd.
     */
    public MeetingSeqDiagram addAction(int state, int action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state, action}, this, changeQuickRedirect, false,
                27937);
        if (result.isSupported) {
            return (MeetingSeqDiagram) result.result;
        }
        addNode(KvParser.Helper.stateName(state), KvParser.Helper.stateName(state),
                KvParser.Helper.actionDescription(action));
        return this;
    }

    /**
     * Labels the arrow with the event's field name, not its description; a code with no matching
     * constant gives an empty name.
     */
    public MeetingSeqDiagram addNode(int from, int to, int event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, to, event}, this, changeQuickRedirect, false,
                27938);
        if (result.isSupported) {
            return (MeetingSeqDiagram) result.result;
        }
        if (!isFinished) {
            addNode(KvParser.Helper.stateName(from), KvParser.Helper.stateName(to),
                    KvParser.Helper.eventName(event));
            // reaching the idle state closes the diagram
            if (to == State.SmState.IDLE) {
                finish();
            }
        }
        return this;
    }

    /**
     * Example: ("A", "B", "E") appends "A->>B : E" and a newline; no finished check is made here.
     */
    public MeetingSeqDiagram addNode(String fromStatus, String toStatus, String transEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromStatus, toStatus, transEvent}, this,
                changeQuickRedirect, false, 27939);
        if (result.isSupported) {
            return (MeetingSeqDiagram) result.result;
        }
        mSeqContent = mSeqContent + fromStatus + "->>" + toStatus + " : " + transEvent + ENTER;
        return this;
    }


    /**
     * The isFinished guard makes a second call do nothing, so mSeqMmd is fixed at the first call.
     */
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27940).isSupported) {
            return;
        }
        if (!isFinished) {
            isFinished = true;
            mSeqMmd = mSeqHeader + ENTER + getTitle() + ENTER + mSeqContent;
        }
    }

    /**
     * Empty string until finish has run.
     */
    public String getSeqMmd() {
        return mSeqMmd;
    }

    public boolean isFinished() {
        return isFinished;
    }

}
