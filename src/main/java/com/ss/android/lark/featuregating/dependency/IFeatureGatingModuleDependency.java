/*
 * Host-side contract giving the module a Context for the version lookup, the map of switch
 * defaults whose keys are requested, and login-change registration.
 */
package com.ss.android.lark.featuregating.dependency;

import android.content.Context;

import com.ss.android.lark.featuregating.interfaces.ILoginStatusChangeListener;

import java.util.Map;

public interface IFeatureGatingModuleDependency {

    Context getContext();

    Map<String, Boolean> getFeatureSwitches();

    void addLoginStatusListener(ILoginStatusChangeListener listener);

}
