/*
 * Static holder for the INeoLoginDependency; NeoLoginModule's constructor sets it, and
 * getDependency returns null until then.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;

public final class NeoLoginDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static INeoLoginDependency dependency;

    public static void setDependency(INeoLoginDependency dep) {
        dependency = dep;
    }

    public static INeoLoginDependency getDependency() {
        return dependency;
    }
}
