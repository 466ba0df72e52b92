package com.ss.android.lark.chat.export.ui.message.style

import com.ss.android.lark.chat.export.vo.ContentVO

/**
 * Desc 气泡样式Provider
 */
interface IOpenBubbleStyleProvider<T: ContentVO<*>>
