/*
 * Declares an empty interface for desktop page specs, with no members.
 */
package com.ss.android.lark.desktopmode.frame.tab;

public interface IDesktopPageSpec {
}
