package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Has no members besides the static patch hook.
 */
public class ManifestData {
    public static ChangeQuickRedirect changeQuickRedirect;
}
