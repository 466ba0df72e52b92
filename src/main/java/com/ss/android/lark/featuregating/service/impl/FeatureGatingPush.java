/*
 * Declares only the nested IPushFeatureGatingListener interface, which has no methods.
 */
package com.ss.android.lark.featuregating.service.impl;

import com.meituan.robust.ChangeQuickRedirect;

public class FeatureGatingPush {
    public static ChangeQuickRedirect changeQuickRedirect;
    public interface IPushFeatureGatingListener {
    }
}
