/*
 * Single-method contract where the implementer returns a Boolean from shouldFinish.
 */
package com.ss.android.lark.slideback

interface OnSlideFinishListener {
    fun shouldFinish(): Boolean
}
