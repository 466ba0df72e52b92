package com.ss.android.vc.dependency;

import android.app.Activity;

/**
 * APP状态
 */
public interface IAppStateDependency {

    /**
     * Returns the activity currently at the top of the app.
     */
    Activity getTopActivity();

    /**
     * @return true if the app is really in the foreground.
     */
    boolean isAppRealForeground();
}
