package com.ss.android.vc.meeting.framework.statemachine;

/**
 * Single-method interface, so it can be given as a lambda.
 */
public interface MessageHandledCallBack {

    /**
     * 事件在当前状态处理完成
     *
     * @param eventType 处理的事件
     */
    void eventHandledOnState(int eventType);

}
