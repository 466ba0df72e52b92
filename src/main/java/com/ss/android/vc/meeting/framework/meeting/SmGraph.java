/*
 * Builds a Mermaid flowchart as text from state machine transitions. Each addNode call turns the
 * state and event numbers into names through KvParser and appends one edge line. When a transition
 * reaches the idle state, finish joins the left-to-right header, a line linking the meeting id and
 * creating id nodes, and all edge lines into the final text. After that the graph is frozen: later
 * transitions are ignored, and getGraphMmd returns the finished text, which stays empty until
 * then.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.meeting.framework.meeting.utils.KvParser;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.statemachine.State;

public class SmGraph {
    private static final String ENTER = "\n";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mCreateId = "";
    private String mMeetingId = "";

    private String mGraphHeader = "graph LR";
    private String mGraphContent = "";
    private String mGraphMmd = "";
    private boolean isFinished = false;

    public void setCreateId(String createId) {
        if (PatchProxy.proxy(new Object[]{createId}, this, changeQuickRedirect, false, 27877).isSupported) {
            return;
        }
        this.mCreateId = "createId = " + createId;
    }

    public void setMeetingId(String meetingId) {
        if (PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 27878).isSupported) {
            return;
        }
        this.mMeetingId = "meetingId = " + meetingId;
    }

    private String wrapTag(String shape, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shape, text}, this, changeQuickRedirect, false, 27879);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For shape "Idle" and text "Idle" this returns Idle("Idle"): the first part is the node
        // id and the quoted part is its label.
        return shape + "(\"" + text + "\")";
    }

    /**
     * 根据状态机的状态信息构造节点
     * @param fromState 起点
     * @param toState 终点
     * @param event 事件
     */
    public SmGraph addNode(int fromState, int toState, int event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fromState), new Integer(toState),
                new Integer(event)}, this, changeQuickRedirect, false, 27880);
        if (result.isSupported) {
            return (SmGraph) result.result;
        }
        if (!isFinished) {
            addNode(KvParser.Helper.stateName(fromState),
                    KvParser.Helper.stateName(toState), KvParser.Helper.eventName(event));
            // 进入空闲状态时结束构图
            if (toState == State.SmState.IDLE) {
                // The transition into idle is appended before finishing, so it is the last edge in
                // the graph.
                finish();
            }
        }
        return this;
    }

    /**
     * 构造单个节点
     */
    private SmGraph addNode(String from, String to, String desc) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, to, desc}, this, changeQuickRedirect, false, 27881);
        if (result.isSupported) {
            return (SmGraph) result.result;
        }
        // An edge from A to B on event E adds A("A")-->|E|B("B") and a newline; the state name is
        // both node id and label, so repeated states share one node.
        mGraphContent += wrapTag(from, from) + "-->" + "|" + desc
         + "|" + wrapTag(to, to) + ENTER;
        return this;
    }

    private void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27882).isSupported) {
            return;
        }
        if (!isFinished) {
            isFinished = true;
            // The ids are read only at this moment; setCreateId or setMeetingId called later does
            // not change the finished text.
            mGraphMmd = mGraphHeader + ENTER + wrapTag("meetingId", mMeetingId)
                    + "---" + wrapTag("creatingId", mCreateId)
                    + ENTER
                    + mGraphContent;
        }
    }

    public String getGraphMmd() {
        return mGraphMmd;
    }

    public boolean isFinished() {
        return isFinished;
    }
}
