/*
 * Keeps ActivityStack in creation order from lifecycle events, skipping activities marked
 * NoViewActivity.
 */
package com.ss.android.lark.slideback

import android.app.Activity
import android.os.Bundle

internal class ActivityStackCallbacks : SimpleActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is NoViewActivity) {
            // Removing first keeps one entry per activity and moves it to the newest end.
            ActivityStack.activities.remove(activity)
            ActivityStack.activities.add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is NoViewActivity) {
            ActivityStack.activities.remove(activity)
        }
    }
}
