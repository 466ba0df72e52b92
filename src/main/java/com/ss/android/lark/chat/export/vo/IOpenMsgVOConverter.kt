package com.ss.android.lark.chat.export.vo

/**
 * Desc content数据结构转化
 */
interface IOpenMsgVOConverter<T:ContentVO<*>>
