/*
 * Callbacks fired when a bar's appear or disappear animation begins.
 */
package com.ss.android.vc.meeting.module.base;

public interface IBarAniListener {
    void onBarAppearStart();

    void onBarDisappearStart();
}
