package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseDidHack {

    /**
     * Declares no methods; code here only holds an instance of it.
     */
    public interface INeoDidHackDependency {

    }

    public static INeoDidHackDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;
}
