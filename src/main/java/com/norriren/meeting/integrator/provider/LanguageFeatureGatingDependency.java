/*
 * Declares a feature-gating dependency for the language module that adds no methods, only the
 * patch hook field.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.language.dependency.ILanguageModuleDependency;

public class LanguageFeatureGatingDependency implements ILanguageModuleDependency.IFeatureGatingDependency {
    public static ChangeQuickRedirect changeQuickRedirect;
}
