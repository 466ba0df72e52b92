/*
 * Same shape as the default style, but each of the four getters returns an lkui_dialog_default_new
 * layout id; it is open so subclasses can swap out single layouts.
 */
package com.norriren.component.ui.dialog

import com.norriren.component.ui.suiteui.R
import com.meituan.robust.ChangeQuickRedirect

open class LKUIDialogNewDefaultStyle : ILKUIDialogStyle {
    override fun getHeaderLayoutRes(): Int =
        R.layout.lkui_dialog_default_new_root_layout
    override fun getContentLayoutRes(): Int =
        R.layout.lkui_dialog_default_new_header_layout
    override fun getFooterLayoutRes(): Int =
        R.layout.lkui_dialog_default_new_content_message_layout
    override fun getButtonLayoutRes(): Int =
        R.layout.lkui_dialog_default_new_footer_layout

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
