/*
 * Implements the main module's store dependency with no methods of its own, only a patch redirect
 * field.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;

public class StoreDependency implements IMainModuleDependency.IStoreDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
}
