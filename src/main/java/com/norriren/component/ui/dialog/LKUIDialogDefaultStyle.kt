package com.norriren.component.ui.dialog

import com.norriren.component.ui.suiteui.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Layout resources for the default dialog style; being open, a subclass may override any single
 * layout.
 */
open class LKUIDialogDefaultStyle : ILKUIDialogStyle {
    override val headerLayoutRes: Int
        get() = R.layout.lkui_dialog_default_root_layout
    override val contentLayoutRes: Int
        get() = R.layout.lkui_dialog_default_header_layout
    override val footerLayoutRes: Int
        get() = R.layout.lkui_dialog_default_content_message_layout
    override val buttonLayoutRes: Int
        get() = R.layout.lkui_dialog_default_footer_layout

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
