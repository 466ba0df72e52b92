/*
 * Lists the three tab kinds, main, navigation and others, without numeric codes.
 */
package com.norriren.meeting.maincore;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * tab type
 */
public enum TabType {
    /**
     * main
     */
    Main,

    /**
     * navigation
     */
    Navigation,

    /**
     * others
     */
    Others;

    public static ChangeQuickRedirect changeQuickRedirect;

}
