package com.ss.android.lark.chat.export.ui.menu

/**
 * Desc 长按菜单处理: a cell decides which menu entries its message keeps and may change the list.
 */
interface IContextMenuHandler<D> {
    /** Whether the item stays in the menu for this data. */
    fun onFilterContextMenu(item: MenuItem, dataHolder: D): Boolean

    /** Called with the kept items before the menu shows. */
    fun onPrepareContextMenu(items: MutableList<MenuItem>, dataHolder: D)
}
