/*
 * A final class with nothing but the static redirect field, so its instances hold no data of their
 * own.
 */
package com.ss.video.rtc.engine.event.report;

import com.meituan.robust.ChangeQuickRedirect;

public final class SmoothVolumeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
