package com.ss.android.lark.maincore;

/**
 * Stand-in for the title bar controller of the Lark main window (its tab framework is not part of
 * this program): the video-chat tab reads the bar's height and shows or hides the bar as its list
 * scrolls. Only the members the tab calls.
 */
public interface ITitleController {

    int getTitleBarHeight();

    void showTitleBar(boolean animate);

    void hideTitleBar(boolean animate);
}
