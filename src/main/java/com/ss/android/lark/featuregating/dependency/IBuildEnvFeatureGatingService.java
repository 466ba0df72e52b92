/*
 * Empty interface that serves as the type BuildEnvFeatureGatingFetcher returns.
 */
package com.ss.android.lark.featuregating.dependency;

public interface IBuildEnvFeatureGatingService {
}
