package com.ss.android.lark.store.dependency;

import android.content.Context;

/**
 * What the store module needs from the app.
 */
public interface IStoreModuleDependency {

    Context getContext();

    IPerfBoostDispatcher getPerfBoostDispatcher();

    String getAppId();

    interface IPerfBoostDispatcher {
        void onSceneStart(String key, String categoryKey);

        void onSceneEnd(String key, String categoryKey);

        void onSceneResume(String key, String categoryKey);

        void onScenePause(String key, String categoryKey);

        void start();
    }

    /**
     * Feature gates the store reads; none so far.
     */
    interface IFeatureGatingDependency {
    }
}
