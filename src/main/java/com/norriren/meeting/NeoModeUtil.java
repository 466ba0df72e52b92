/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package com.norriren.meeting;

import com.meituan.robust.ChangeQuickRedirect;

public class NeoModeUtil {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 是否开启了NeoMode
   */
  public static boolean isEnabled() {
    return true;
  }
}
