/*
 * Defines one kind of message cell for a ContentVO type. It builds a view under a parent, fills a
 * view with a message at a list position, and is told when a view is recycled. It also takes
 * context-menu calls that carry an OpenMenuDataHolder of the same type.
 */
package com.ss.android.lark.chat.export.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.chat.export.ui.menu.IContextMenuHandler
import com.ss.android.lark.chat.export.ui.menu.OpenMenuDataHolder
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.export.vo.OpenMessageVO

interface IOpenMessageCell<T: ContentVO<*>>: IContextMenuHandler<OpenMenuDataHolder<T>> {
    /** The content VO class this cell shows. */
    fun getMessageClass(): Class<T>

    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    fun onBindView(view: View, position: Int, message: OpenMessageVO<T>)

    fun onViewRecycled(view: View)
}
