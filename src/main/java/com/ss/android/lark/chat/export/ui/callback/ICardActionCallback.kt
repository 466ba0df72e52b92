package com.ss.android.lark.chat.export.ui.callback

/**
 * Desc 卡片动作回调: what a card cell hands the chat page; the cell callbacks extend it.
 */
interface ICardActionCallback
