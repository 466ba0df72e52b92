/*
 * Abstract Runnable with no members besides the static patch hook.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ScheduleTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
