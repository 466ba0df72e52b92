/*
 * Declares the tab controller contract, holding only two empty nested interfaces.
 */
package com.ss.android.lark.desktopmode.frame.tab;

public interface ITabController {
    interface OnTabSwitchListener {
    }

    interface ITabViewDependency {
    }
}
