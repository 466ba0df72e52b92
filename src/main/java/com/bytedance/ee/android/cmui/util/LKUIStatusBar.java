/*
 * Holds only a static Robust patch hook and has no behavior of its own.
 */
package com.bytedance.ee.android.cmui.util;

import com.meituan.robust.ChangeQuickRedirect;

public class LKUIStatusBar {
  public static ChangeQuickRedirect changeQuickRedirect;
}
