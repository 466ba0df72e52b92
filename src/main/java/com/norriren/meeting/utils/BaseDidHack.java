package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseDidHack {

    /**
     * Set by the app at start; tells whether the app runs against the preview environment.
     */
    public interface INeoDidHackDependency {
        boolean isPreviewEnv();
    }

    public static INeoDidHackDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;
}
