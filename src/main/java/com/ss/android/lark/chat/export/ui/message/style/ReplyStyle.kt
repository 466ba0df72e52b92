package com.ss.android.lark.chat.export.ui.message.style

/**
 * Desc 回复样式: how a reply to a message shows it; a cell returns null for the default one.
 */
class ReplyStyle
