/*
 * Host-app access to feature switches: single-flag lookups, an asynchronous refresh through a
 * callback, and the whole video-chat flag map.
 */
package com.ss.android.vc.dependency;

import com.ss.android.callback.IGetDataCallback;

import java.util.Map;

/**
 * Description: sdk与Main交换开关信息
 */
public interface IFeatureGatingDependency {

    @Deprecated
    boolean isEnable(String featureGatingName);

    void pullFeatureGating(IGetDataCallback<Void> callback);

    boolean isNeoEnable(String key);

    Map<String, Boolean> getVideoChatFeatureMap();
}
