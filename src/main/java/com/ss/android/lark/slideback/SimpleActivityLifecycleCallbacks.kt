/*
 * Gives each ActivityLifecycleCallbacks method implemented here an empty body, so subclasses such
 * as ActivityStackCallbacks override only the events they care about.
 */
package com.ss.android.lark.slideback

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * DESCRIPTION : ActivityLifecycleCallbacks 的简单实现
 */

open class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Left empty here; ActivityStackCallbacks overrides this and onActivityCreated to maintain
     * ActivityStack.
     */
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
