package com.ss.android.lark.chat.vo

import com.ss.android.lark.chat.export.vo.ContentVO

/**
 * Desc content数据结构转化
 */
interface IMsgVOConverter<T : ContentVO<*>>
