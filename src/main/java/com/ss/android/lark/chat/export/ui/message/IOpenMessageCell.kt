package com.ss.android.lark.chat.export.ui.message

import com.ss.android.lark.chat.export.ui.menu.IContextMenuHandler
import com.ss.android.lark.chat.export.ui.menu.OpenMenuDataHolder
import com.ss.android.lark.chat.export.vo.ContentVO

/**
 * Each cell handles context menus for data of its own content type.
 */
interface IOpenMessageCell<T: ContentVO<*>>: IContextMenuHandler<OpenMenuDataHolder<T>>
