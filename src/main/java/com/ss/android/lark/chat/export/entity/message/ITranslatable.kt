package com.ss.android.lark.chat.export.entity.message

/**
 * Desc 翻译消息数据源接口
 */
interface ITranslatable
