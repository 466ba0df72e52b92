/*
 * Implements the main module's image dependency with no methods of its own, only a patch redirect
 * field.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;

public class ImageDependency implements IMainModuleDependency.IImageDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
}
