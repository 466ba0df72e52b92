/*
 * Binds one list row; the in-projection lets a base-type binder take subclass data.
 */
package com.norriren.component.ui.dialog

import android.view.View

interface LKUIListDialogItemBinder<in D : LKUIListItemData> {
    fun bindItem(itemView: View, itemData: D)
}
