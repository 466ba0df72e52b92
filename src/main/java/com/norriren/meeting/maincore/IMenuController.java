/*
 * Declares a drawer side-menu controller as a kind of main view controller, with an abstract
 * drawer listener base class.
 */
package com.norriren.meeting.maincore;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 抽屉侧边菜单。
 */

public interface IMenuController extends IMainViewController {
    public static abstract class IDrawerListener {
        public static ChangeQuickRedirect changeQuickRedirect;


    }
}
