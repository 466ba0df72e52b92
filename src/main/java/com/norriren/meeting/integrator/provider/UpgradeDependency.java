/*
 * Implements the main module's upgrade dependency with no methods of its own, only a patch
 * redirect field.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;

public class UpgradeDependency implements IMainModuleDependency.IUpgradeDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
}
