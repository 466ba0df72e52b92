package com.ss.android.vc.meeting.module.floatingwindow;

/**
 * Presenter of a floating window: it goes through the window's init, show and dismiss hooks.
 */
public interface IFloatWindowPresent extends IFloatWindowLife {
}
