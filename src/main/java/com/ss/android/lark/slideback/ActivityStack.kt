/*
 * Holds activities oldest first and finds the nearest unfinished one beneath a given activity.
 */
package com.ss.android.lark.slideback

import android.app.Activity
import java.util.LinkedList

object ActivityStack {
    internal val activities = LinkedList<Activity>()

    fun findPreviousActivity(curActivity: Activity): Activity? {
        var isCurFound = false
        // Scans newest to oldest; for [A, B, C] with current C and B finishing, it returns A, and
        // a current activity absent from the list yields null.
        for (i in activities.indices.reversed()) {
            if (!isCurFound) {
                if (activities[i] === curActivity) {
                    isCurFound = true
                }
            } else {
                val activity = activities[i]
                if (!activity.isFinishing) {
                    return activity
                }
            }
        }

        //没发现前一个有效的，直接返回null
        return null
    }
}
