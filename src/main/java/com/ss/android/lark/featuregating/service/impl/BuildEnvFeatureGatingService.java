/*
 * Empty implementation of IBuildEnvFeatureGatingService that BuildEnvFeatureGatingFetcher
 * instantiates.
 */
package com.ss.android.lark.featuregating.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.featuregating.dependency.IBuildEnvFeatureGatingService;

public class BuildEnvFeatureGatingService implements IBuildEnvFeatureGatingService {
    public static ChangeQuickRedirect changeQuickRedirect;

}
