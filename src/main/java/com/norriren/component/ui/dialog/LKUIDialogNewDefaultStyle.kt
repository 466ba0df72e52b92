package com.norriren.component.ui.dialog

import com.norriren.component.ui.suiteui.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Same four slots as LKUIDialogDefaultStyle, filled from the new_ layout set; open for per-layout
 * overrides.
 */
open class LKUIDialogNewDefaultStyle : ILKUIDialogStyle {
    override val headerLayoutRes: Int
        get() = R.layout.lkui_dialog_default_new_root_layout
    override val contentLayoutRes: Int
        get() = R.layout.lkui_dialog_default_new_header_layout
    override val footerLayoutRes: Int
        get() = R.layout.lkui_dialog_default_new_content_message_layout
    override val buttonLayoutRes: Int
        get() = R.layout.lkui_dialog_default_new_footer_layout

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
