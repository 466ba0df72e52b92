/*
 * Implements the store module's feature-gating dependency interface, declaring no members besides
 * the patch field.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.store.dependency.IStoreModuleDependency;

public class StoreModuleFeatureGatingDependency implements IStoreModuleDependency.IFeatureGatingDependency {

    public static ChangeQuickRedirect changeQuickRedirect;
}
