/*
 * A host-app hook that checks for a newer version and starts the upgrade flow.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

public interface IAppUpgradeDependency {

    /**
     * 触发app的升级逻辑
     */
    void launchAppUpgrade(Context context);

    /**
     * 是否有新版本
     */
    boolean isHasNewVersion();
}
