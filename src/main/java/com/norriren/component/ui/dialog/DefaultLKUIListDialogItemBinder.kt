/*
 * Fills one list row of a dialog from an LKUIListItemData. It looks up the checkbox, icon and text
 * views by id and copies the data's fields into whichever of them the row layout has, skipping any
 * that are missing. The class is open, so other binders can extend it.
 */
package com.norriren.component.ui.dialog

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.norriren.component.ui.suiteui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class DefaultLKUIListDialogItemBinder<D : LKUIListItemData> : LKUIListDialogItemBinder<D> {

    override fun bindItem(itemView: View, itemData: D) {
        // When PatchProxy reports the call as supported, the binding is left to it and nothing
        // below runs.
        if (PatchProxy.proxy(arrayOf(itemView, itemData), this, changeQuickRedirect, false, 6951).isSupported) {
            return
        }
        val checkBox = itemView.findViewById<CheckBox>(R.id.lkui_dialog_content_item_cb)
        val iconView = itemView.findViewById<ImageView>(R.id.lkui_dialog_content_item_iv)
        val textView = itemView.findViewById<TextView>(R.id.lkui_dialog_content_item_tv)
        if (checkBox != null) {
            checkBox.visibility = if (itemData.checkVisible) View.VISIBLE else View.GONE
            checkBox.isChecked = itemData.checked
        }
        textView?.apply {
            // Size and colour are applied only for values above zero, so the -1 defaults keep the
            // layout's own styling.
            if (itemData.textSize > 0) {
                textSize = itemData.textSize.toFloat()
            }
            if (itemData.textColorRes > 0) {
                setTextColor(ContextCompat.getColorStateList(context, itemData.textColorRes))
            }
            text = itemData.text
            isSelected = itemData.checked
        }
        iconView?.apply {
            if (itemData.iconRes <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageResource(itemData.iconRes)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
