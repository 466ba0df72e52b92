/*
 * Supplies the dialog style's four layout resources, each getter returning a fixed
 * lkui_dialog_default layout id; the class is open so a style can override single getters.
 */
package com.norriren.component.ui.dialog

import com.norriren.component.ui.suiteui.R
import com.meituan.robust.ChangeQuickRedirect

open class LKUIDialogDefaultStyle : ILKUIDialogStyle {
    override fun getHeaderLayoutRes(): Int =
        R.layout.lkui_dialog_default_root_layout
    override fun getContentLayoutRes(): Int =
        R.layout.lkui_dialog_default_header_layout
    override fun getFooterLayoutRes(): Int =
        R.layout.lkui_dialog_default_content_message_layout
    override fun getButtonLayoutRes(): Int =
        R.layout.lkui_dialog_default_footer_layout

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
