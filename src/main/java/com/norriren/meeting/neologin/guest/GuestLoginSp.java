/*
 * Holds only a static redirect field and a shared formatter for "year-month-day
 * hour:minute:second" text.
 */
package com.norriren.meeting.neologin.guest;

import com.meituan.robust.ChangeQuickRedirect;

import java.text.SimpleDateFormat;

final public class GuestLoginSp {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
