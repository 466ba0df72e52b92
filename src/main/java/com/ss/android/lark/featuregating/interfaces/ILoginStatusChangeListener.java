/*
 * FeatureGatingService registers this listener and empties its memory cache when isLogin is false.
 */
package com.ss.android.lark.featuregating.interfaces;

public interface ILoginStatusChangeListener {
    void onLoginStatusChanged(boolean isLogin);
}
