/*
 * Lets callers close a global dialog and ask whether it is showing.
 */
package com.norriren.component.ui.dialog

/**
 * 用于展示业务方自定义Dialog
 */
interface ILKUIGlobalDialog {
    fun dismiss()
    fun isShowing(): Boolean
}
