package com.ss.android.lark.chat.export.ui.menu

/**
 * Desc 长按菜单项: one entry of a message's context menu, known by its id.
 */
class MenuItem(@JvmField val id: Int)
