/*
 * Makes a view easier to tap by enlarging its hit rectangle and installing the result as the
 * parent's TouchDelegate.
 */
package com.ss.android.vc.meeting.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object ViewPaddingUtils {

    /**
     * Reused scratch rect. The delegate gets a copy, so later calls leave installed delegates
     * unchanged.
     */
    private val delegateArea: Rect = Rect()

    fun expand(paddingView: View, offsetPxToLeftRight: Int = 200, offsetPxToTopBottom: Int = 200) {
        paddingView.getHitRect(delegateArea)
        delegateArea.run {
            // With the default 200px, a hit rect spanning x 10..50 grows to -190..250.
            left -= offsetPxToLeftRight
            top -= offsetPxToTopBottom
            right += offsetPxToLeftRight
            bottom += offsetPxToTopBottom
        }
        (paddingView.parent as? View)?.touchDelegate = TouchDelegate(Rect(delegateArea), paddingView)
    }
}
