/*
 * Mutable data for one list row, read by DefaultLKUIListDialogItemBinder; the class is open, so it
 * can be subclassed to carry more fields.
 */
package com.norriren.component.ui.dialog

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 绑定Item的数据
 */
open class LKUIListItemData {

    /**
     * 文本
     */
    var text: CharSequence = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7041).isSupported) {
                return
            }
            field = value
        }

    /**
     * -1 marks text colour, size and icon as unset, because the binder only uses values above
     * zero.
     */
    @ColorRes
    var textColorRes: Int = -1
    var textSize: Int = -1
    var checked: Boolean = false
    var checkVisible: Boolean = false
    @DrawableRes
    var iconRes: Int = -1
        /**
         * Only code in this class can assign the icon.
         */
        private set

    constructor()

    constructor(content: CharSequence) {
        text = content
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
