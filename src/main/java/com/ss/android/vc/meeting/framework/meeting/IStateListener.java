/*
 * State machine callback; the current state comes before the previous one, the reverse of
 * IMeetingListener.onStateTransform.
 */
package com.ss.android.vc.meeting.framework.meeting;

/**
 * 状态机的回调
 */
public interface IStateListener {
    void onTransform(int currentState, int previousState, int event);
}
