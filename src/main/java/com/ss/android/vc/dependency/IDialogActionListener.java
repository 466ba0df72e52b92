package com.ss.android.vc.dependency;

/**
 *  全局 - 用户对 Dialog UI 的回调
 */
public interface IDialogActionListener {

    /**
     * Carries the maximum participant count resulting from the dialog action.
     */
    void updateParticipantMaxNum(int maxParticipantNum);
}
