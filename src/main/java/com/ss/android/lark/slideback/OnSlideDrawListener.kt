/*
 * Listener contract with a single no-argument, no-result callback, onSlideDraw.
 */
package com.ss.android.lark.slideback

interface OnSlideDrawListener {
    fun onSlideDraw()
}
